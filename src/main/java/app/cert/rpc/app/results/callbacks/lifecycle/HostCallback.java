package app.cert.rpc.app.results.callbacks.lifecycle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * The holder of one API's client on the connection manager.
 */
public final class HostCallback {

    /** The status that fails the unflagged calls when the connection is lost. */
    public static final Status CANCEL_STATUS = new Status(20, "The connection to the services was lost");

    private HostCallback() {
    }

    /** Takes the result of a connection attempt. */
    public interface Client {
        void handleOutcome(ConnectionResult outcome);
    }
}
