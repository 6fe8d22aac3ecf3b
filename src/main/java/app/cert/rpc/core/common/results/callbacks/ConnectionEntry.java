/*
 * Wraps one API's client for the API manager. connect stores the manager's attempt. It reports
 * success at once if the client is already connected, and otherwise starts a connect unless one is
 * already running. The client's callbacks then report back: onSaveInstanceState runs the queued
 * calls and reports success, and updateResult reports the given result. execute runs a call
 * directly when the client is connected and queues it in order otherwise.
 */
package app.cert.rpc.core.common.results.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.util.ArrayDeque;
import java.util.Queue;

import app.cert.rpc.api.ServiceApi;
import app.core.client.services.rpc.callbacks.internal.ConnectionAware;
import app.platform.mobile.services.common.api.internal.ConnectionCallbacks;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

/**
 * The connection of one API's client on the API manager: it connects the client, reports how that
 * went, and runs the calls made on the API once the client is connected.
 */
public final class ConnectionEntry<O> implements ConnectionCallbacks {

    public final Context context;
    public final ServiceApi<O> api;
    public final Looper looper;
    public final ServiceApi.Client client;
    public final ClientRequestOptions settings;
    public final ApiIdentity<O> key;
    /**
     * Holds calls made before the client connected. They run first in, first out when the
     * connected callback arrives.
     */
    private final Queue<BaseImplementation.ApiMethodImpl<?, ?>> waiting = new ArrayDeque<>();
    /**
     * The attempt last passed to connect. It is null before any connect, so earlier callbacks
     * report nothing.
     */
    private ApiManager.Attempt attempt;

    public ConnectionEntry(Context context, ServiceApi<O> api, Looper looper, ServiceApi.Client client,
            ConnectionAware callback, ClientRequestOptions settings, ServiceApi.Builder<?, ?> builder) {
        this.context = context;
        this.api = api;
        this.looper = looper;
        this.client = client;
        this.settings = settings;
        this.key = new ApiIdentity<>(api);
        // When a callback is given, this entry is registered as its callback target.
        if (callback != null) {
            callback.setCallbacks(this);
        }
    }

    public ApiIdentity<O> getKey() {
        return key;
    }

    public ServiceApi<O> getApi() {
        return api;
    }

    public ServiceApi.Client getClient() {
        return client;
    }

    /** Runs the call on the client, or keeps it until the client is connected. */
    public <T extends BaseImplementation.ApiMethodImpl<? extends Result, ?>> T execute(T call) {
        if (client.isConnected()) {
            run(call);
        } else {
            waiting.add(call);
        }
        return call;
    }

    /**
     * Behaves exactly as execute.
     */
    public <T extends BaseImplementation.ApiMethodImpl<? extends Result, ?>> T enqueue(T call) {
        return execute(call);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run(BaseImplementation.ApiMethodImpl call) {
        try {
            call.run(client);
        } catch (DeadObjectException e) {
            // run has already failed the call with status 8.
        }
    }

    void connect(ApiManager.Attempt attempt) {
        this.attempt = attempt;
        // An already connected client gives no new callback, so success is reported here directly.
        // A client that is already connecting is left to report through its callbacks.
        if (client.isConnected()) {
            attempt.report(key, ConnectionResult.RESULT_SUCCESS);
        } else if (!client.isConnecting()) {
            client.connect();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle connectionHint) {
        // The queued calls run before success is reported.
        while (!waiting.isEmpty()) {
            run(waiting.remove());
        }
        if (attempt != null) {
            attempt.report(key, ConnectionResult.RESULT_SUCCESS);
        }
    }

    @Override
    public void updateResult(ConnectionResult result, ServiceApi<?> failed, boolean optional) {
        // Failures count toward the attempt's expected total just as successes do. A second report
        // for the same key replaces the first and does not add to the count.
        if (attempt != null) {
            attempt.report(key, result);
        }
    }

    /**
     * A suspension reports nothing, and the queued calls stay queued.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }
}
