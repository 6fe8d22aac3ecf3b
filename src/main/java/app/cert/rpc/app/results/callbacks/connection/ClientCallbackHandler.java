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
    public final ClientManager manager;

    public ClientCallbackHandler(ClientManager clientManager) {
        this.manager = clientManager;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        // The check and the action that follows run under one hold of the manager's lock, so
        // nothing else holding it can act between them.
        ClientManager.getLock(this.manager).lock();
        try {
            if (ClientManager.isResolvable(this.manager, result)) {
                ClientManager.clearPendingResult(this.manager);
                ClientManager.notifyListeners(this.manager);
            } else {
                ClientManager.reportFailure(this.manager, result);
            }
        } finally {
            // Released in finally so the lock is freed even if reporting the failure throws.
            ClientManager.getLock(this.manager).unlock();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        if (!ClientManager.getClient(this.manager).isConnected()) {
            ClientManager.getHandler(this.manager).post(new OnConnectedTask(this.manager));
            return;
        }
        ClientManager.getLock(this.manager).lock();
        try {
            // With the client connected, the task is posted only if a handler is present.
            if (ClientManager.getHandler(this.manager) == null) {
                return;
            }
            ClientManager.getHandler(this.manager).post(new OnConnectedTask(this.manager));
        } finally {
            ClientManager.getLock(this.manager).unlock();
        }
    }

    /**
     * The args are ignored; this behaves like the one-argument constructor.
     */
    public ClientCallbackHandler(ClientManager clientManager, Object args) {
        this(clientManager);
    }
}
