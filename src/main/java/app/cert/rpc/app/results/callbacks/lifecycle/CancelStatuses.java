package app.cert.rpc.app.results.callbacks.lifecycle;

import com.google.android.gms.common.api.Status;

/**
 * The status that fails every tracked call when the client signs out.
 */
public final class CancelStatuses {

    public static final Status CANCEL_ALL = new Status(4, "Signed out while the call was in progress");

    private CancelStatuses() {
    }
}
