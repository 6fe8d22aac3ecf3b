/*
 * Runs the sign-in step of a connecting state while holding that state's lock.
 */
package app.cert.rpc.app.results.callbacks.connection;

import app.platform.mobile.services.common.api.internal.ConnectingState;

/**
 * Runs once the sign-in client is connected: it signs in.
 */
public final class OnConnectedTask implements Runnable {

    public final ConnectingState state;

    public OnConnectedTask(ConnectingState state) {
        this.state = state;
    }

    @Override
    public void run() {
        ConnectingState.getLock(state).lock();
        // The unlock sits in finally, so the lock is released even when signIn throws.
        try {
            ConnectingState.signIn(state);
        } finally {
            ConnectingState.getLock(state).unlock();
        }
    }
}
