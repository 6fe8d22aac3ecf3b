package app.platform.mobile.services.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import app.cert.rpc.api.ServiceApi;

/**
 * The connection callbacks of every API client, handed on by ConnectionAware.
 */
public interface ConnectionCallbacks {

    void onConnectionSuspended(int cause);

    /** A client connected, with its hint. */
    void onSaveInstanceState(Bundle connectionHint);

    void updateResult(ConnectionResult result, ServiceApi<?> api, boolean optional);
}
