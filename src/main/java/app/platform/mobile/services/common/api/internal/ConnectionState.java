/*
 * Declares what a connection manager must offer, with no behavior of its own: queries on the
 * connecting and connected state, execute and enqueue of typed API calls, blocking connects with
 * and without a timeout, a result lookup per API, a diagnostic dump and a reset.
 */
package app.platform.mobile.services.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import app.cert.rpc.api.ServiceApi;

/**
 * What a GoogleApiClient asks of its connection manager.
 */
public interface ConnectionState {

    boolean isConnecting();

    boolean isConnected();

    <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T execute(T call);

    <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    boolean isRequestPending(ConnectionRequest request);

    void onResultsReady();

    void checkStateReady();

    /**
     * The timeout is read together with its unit, so a caller passes a pair such as (5,
     * TimeUnit.SECONDS).
     */
    ConnectionResult blockingConnect(long timeout, TimeUnit unit);

    ConnectionResult awaitConnection();

    void resumeConnected();

    /**
     * The wildcard lets a result be looked up for an API of any options type.
     */
    ConnectionResult getResult(ServiceApi<?> api);

    void reset();
}
