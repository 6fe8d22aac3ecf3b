package app.platform.mobile.services.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import app.cert.rpc.api.ServiceApi;

/**
 * A state of the connection manager: disconnected, connecting or connected.
 */
public interface ConnectionStateBase {

    void start();

    <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call);

    <A extends ServiceApi.Client, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T call);

    /** Disconnects; true when the manager is disconnected at once. */
    boolean onResultsReady();

    /** Connects. */
    void checkStateReady();

    /** A client connected, with its hint. */
    void onSaveInstanceState(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    /** A client's connection attempt ended with the result. */
    void updateResult(ConnectionResult result, ServiceApi<?> api, boolean optional);
}
