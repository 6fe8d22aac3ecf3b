package app.platform.mobile.services.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import app.cert.rpc.api.ServiceApi;
import vendor.play.services.client.common.api.internal.ResultStore;

/**
 * The client side of a GoogleApiClient: its API clients, the results it tracks, the calls queued
 * until it connects and the callbacks that hold back a disconnect. It runs the queued calls once
 * the manager reports the connection, and hands the events on to its listener.
 */
public final class ApiClientImpl implements ConnectionListener {

    public final Map<ServiceApi.Key<?>, ServiceApi.Client> clients;
    public final ResultStore client = new ResultStore();
    public final Queue<BaseImplementation.ApiMethodImpl<? extends Result, ? extends ServiceApi.Client>> queued = new ArrayDeque<>();
    public final Set<ClientCallback> pendingCallbacks = new HashSet<>();
    public final ConnectionListener listener;
    public ConnectionManager manager;
    /** The scopes the connected clients were granted. */
    public Set<Scope> grantedScopes = new HashSet<>();

    public ApiClientImpl(Map<ServiceApi.Key<?>, ServiceApi.Client> clients, ConnectionListener listener) {
        this.clients = clients;
        this.listener = listener;
    }

    /** Whether a disconnect has to wait for callbacks. */
    public boolean isConnectable() {
        return !pendingCallbacks.isEmpty();
    }

    /** Called as the manager connects: the callbacks of an earlier connection no longer wait. */
    public void prepare() {
        pendingCallbacks.clear();
    }

    public boolean isReady() {
        return manager != null && manager.isConnected();
    }

    /** Delivers the connection on the thread of the handler that calls it. */
    public static void onConnected(ApiClientImpl factory) {
        factory.onConnected((Bundle) null);
    }

    /** Delivers a lost service connection on the thread of the handler that calls it. */
    public static void onDisconnected(ApiClientImpl factory) {
        factory.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED, false);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        while (!queued.isEmpty()) {
            manager.execute(queued.remove());
        }
        listener.onConnected(connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause, boolean disconnecting) {
        listener.onConnectionSuspended(cause, disconnecting);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        listener.onConnectionFailed(result);
    }
}
