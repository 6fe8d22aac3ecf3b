package app.cert.rpc.app.results.callbacks.connection;

import app.platform.mobile.services.common.api.internal.ClientManager;

/**
 * Runs once the sign-in client is connected: it signs in.
 */
public final class OnConnectedTask implements Runnable {

    public final ClientManager state;

    public OnConnectedTask(ClientManager state) {
        this.state = state;
    }

    @Override
    public void run() {
        ClientManager.getLock(state).lock();
        try {
            ClientManager.signIn(state);
        } finally {
            ClientManager.getLock(state).unlock();
        }
    }
}
