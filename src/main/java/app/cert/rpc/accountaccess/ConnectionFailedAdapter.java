package app.cert.rpc.accountaccess;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.annotation.Nullable;

/**
 * Forwards connect and suspend events unchanged to the wrapped GoogleApiClient callbacks. A null
 * bundle is passed through as is.
 */
public final class ConnectionFailedAdapter implements AdvertisingIdStub.ConnectionCallbacks {
    public final GoogleApiClient.ConnectionCallbacks mCallback;

    public ConnectionFailedAdapter(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.mCallback = connectionCallbacks;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        mCallback.onConnectionSuspended(i);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        mCallback.onConnected(bundle);
    }
}
