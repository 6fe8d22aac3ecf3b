package app.cert.rpc.accountaccess;

import android.os.Bundle;

/**
 * Connection events of a client.
 */
public final class ConnectionEvents {

    private ConnectionEvents() {
    }

    /** What the events are checked against: whether the client is connected, and its hint. */
    public interface ConnectionState {
        boolean isConnected();

        Bundle getConnectionHint();
    }
}
