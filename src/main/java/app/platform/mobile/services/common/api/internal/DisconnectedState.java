/*
 * Models the manager's disconnected state: entering it drops any connected or connecting clients,
 * asynchronous calls wait in the connection factory's queue, synchronous execution is refused, and
 * checkStateReady hands the manager over to its connecting state.
 */
package app.platform.mobile.services.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import app.cert.rpc.api.ServiceApi;

/**
 * Not connected: the clients are disconnected, calls wait in the queue and connecting starts the
 * connecting state.
 */
public final class DisconnectedState implements ConnectionStateBase {

    public final ConnectionManager manager;

    public DisconnectedState(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void start() {
        for (ServiceApi.Client client : manager.clients.values()) {
            // Idle clients are left alone, so only live or pending connections are disconnected.
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
        }
    }

    @Override
    public <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
        // The call is held unchanged for later and returned to the caller at once.
        manager.connectionFactory.queued.add(call);
        return call;
    }

    @Override
    public <A extends ServiceApi.Client, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
        // Synchronous calls need a live connection, so they fail immediately.
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public boolean onResultsReady() {
        // Reports ready unconditionally.
        return true;
    }

    @Override
    public void checkStateReady() {
        // Rather than checking readiness, this starts connecting.
        manager.enterConnecting();
    }

    @Override
    public void onSaveInstanceState(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void updateResult(ConnectionResult result, ServiceApi<?> api, boolean optional) {
    }
}
