/*
 * Relays GoogleApiClient connection callbacks to a shared ConnectingState. Failures are handled
 * under the state's lock, either clearing the pending result and notifying listeners or reporting
 * the failure. Success posts an OnConnectedTask to the state's handler, so the follow-up work runs
 * on that handler's thread.
 */
package app.cert.rpc.app.results.callbacks.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.annotation.NonNull;
import com.google.android.gms.common.ConnectionResult;

import app.platform.mobile.services.common.api.internal.ConnectingState;

/**
 * Connection callbacks that forward connection events to a ConnectingState.
 */
public final class ClientCallbackHandler implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public final ConnectingState manager;

    public ClientCallbackHandler(ConnectingState manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // Holding the lock across both the check and the follow-up call keeps the resolvability
        // decision and its effect from interleaving with other holders of the same lock.
        ConnectingState.getLock(this.manager).lock();
        try {
            if (ConnectingState.isResolvable(this.manager, result)) {
                ConnectingState.clearPendingResult(this.manager);
                ConnectingState.notifyListeners(this.manager);
            } else {
                ConnectingState.reportFailure(this.manager, result);
            }
        } finally {
            ConnectingState.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // If the client is not yet connected, the task is posted at once, without taking the lock
        // or checking the handler for null.
        if (!ConnectingState.getClient(this.manager).isConnected()) {
            ConnectingState.getHandler(this.manager).post(new OnConnectedTask(this.manager));
            return;
        }
        ConnectingState.getLock(this.manager).lock();
        try {
            // On this locked path a null handler drops the connected event.
            if (ConnectingState.getHandler(this.manager) == null) {
                return;
            }
            ConnectingState.getHandler(this.manager).post(new OnConnectedTask(this.manager));
        } finally {
            ConnectingState.getLock(this.manager).unlock();
        }
    }

    public ClientCallbackHandler(ConnectingState manager, Object args) {
        this(manager);
    }
}
