/*
 * Adapts GoogleApiClient connection callbacks to BaseServicesClient.ConnectionCallbacks by
 * forwarding each call, with its argument unchanged, to the wrapped object.
 * ScopedServicesClient.asConnectionCallbacks creates one only when callbacks are given.
 */
package app.cert.rpc.accountaccess;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.annotation.Nullable;

public final class ConnectionCallbacksWrapper implements BaseServicesClient.ConnectionCallbacks {
    public final GoogleApiClient.ConnectionCallbacks callbacks;

    public ConnectionCallbacksWrapper(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.callbacks = connectionCallbacks;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        callbacks.onConnectionSuspended(i);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        callbacks.onConnected(bundle);
    }
}
