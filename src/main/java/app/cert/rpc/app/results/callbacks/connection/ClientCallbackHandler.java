package app.cert.rpc.app.results.callbacks.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.annotation.NonNull;
import com.google.android.gms.common.ConnectionResult;

import app.platform.mobile.services.common.api.internal.ClientManager;

/**
 * Connection callbacks that forward connection events to a ClientManager.
 */
public final class ClientCallbackHandler implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public final ClientManager lock;

    public ClientCallbackHandler(ClientManager clientManager) {
        this.lock = clientManager;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // The check and the action that follows run under one hold of the manager's lock, so
        // nothing else holding it can act between them.
        ClientManager.getLock(this.lock).lock();
        try {
            if (ClientManager.isResolvable(this.lock, result)) {
                ClientManager.clearPendingResult(this.lock);
                ClientManager.notifyListeners(this.lock);
            } else {
                ClientManager.reportFailure(this.lock, result);
            }
        } finally {
            // Released in finally so the lock is freed even if reporting the failure throws.
            ClientManager.getLock(this.lock).unlock();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        if (!ClientManager.getClient(this.lock).isConnected()) {
            ClientManager.getHandler(this.lock).post(new OnConnectedTask(this.lock));
            return;
        }
        ClientManager.getLock(this.lock).lock();
        try {
            // With the client connected, the task is posted only if a handler is present.
            if (ClientManager.getHandler(this.lock) == null) {
                return;
            }
            ClientManager.getHandler(this.lock).post(new OnConnectedTask(this.lock));
        } finally {
            ClientManager.getLock(this.lock).unlock();
        }
    }

    /**
     * The args are ignored; this behaves like the one-argument constructor.
     */
    public ClientCallbackHandler(ClientManager clientManager, Object args) {
        this(clientManager);
    }
}
