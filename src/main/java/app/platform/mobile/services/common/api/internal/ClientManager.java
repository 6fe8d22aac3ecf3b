package app.platform.mobile.services.common.api.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.util.Map;
import java.util.concurrent.locks.Lock;

import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.api.ServiceApi;
import app.platform.mobile.services.Support;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

/**
 * Connecting: every requested API's client connects; when all have, the manager is connected, and
 * the first required client that fails disconnects it with that result. Calls wait in the queue.
 */
public final class ClientManager implements ConnectionStateBase {

    public final ConnectionManager manager;
    public final ClientRequestOptions settings;
    public final Map<ServiceApi<?>, Boolean> apis;
    public final GmsIntentHelper availability;
    public final ServiceApi.Builder<? extends Support.Client, Support.Owner> signInBuilder;
    public final Lock lock;
    public final Context context;
    private Bundle connectionHint;

    public ClientManager(ConnectionManager manager, ClientRequestOptions settings, Map<ServiceApi<?>, Boolean> apis,
            GmsIntentHelper availability, ServiceApi.Builder<? extends Support.Client, Support.Owner> signInBuilder,
            Lock lock, Context context) {
        this.manager = manager;
        this.settings = settings;
        this.apis = apis;
        this.availability = availability;
        this.signInBuilder = signInBuilder;
        this.lock = lock;
        this.context = context;
    }

    @Override
    public void start() {
        manager.cachedResults.clear();
        for (ServiceApi<?> api : apis.keySet()) {
            manager.clients.get(api.getClientKey()).connect();
        }
        finishIfConnected();
    }

    private void finishIfConnected() {
        if (ConnectionManager.stateOf(manager) != this) {
            return;
        }
        for (ServiceApi<?> api : apis.keySet()) {
            if (!manager.clients.get(api.getClientKey()).isConnected()) {
                return;
            }
        }
        manager.enterConnected();
        manager.callbacks.onConnected(connectionHint);
    }

    @Override
    public <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
        manager.connectionFactory.queued.add(call);
        return call;
    }

    @Override
    public <A extends ServiceApi.Client, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public boolean onResultsReady() {
        manager.disconnectWith(null);
        return true;
    }

    @Override
    public void checkStateReady() {
    }

    @Override
    public void onSaveInstanceState(Bundle hint) {
        if (hint != null) {
            if (connectionHint == null) {
                connectionHint = new Bundle();
            }
            connectionHint.putAll(hint);
        }
        finishIfConnected();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        manager.disconnectWith(new ConnectionResult(ConnectionResult.NETWORK_ERROR, null));
    }

    @Override
    public void updateResult(ConnectionResult result, ServiceApi<?> api, boolean optional) {
        manager.cachedResults.put(api.getClientKey(), result);
        if (!result.isSuccess() && !optional) {
            manager.disconnectWith(result);
            return;
        }
        finishIfConnected();
    }
}
