package app.cert.rpc.core.common.accountaccess;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;

import app.cert.rpc.accountaccess.AdvertisingIdStub;

/**
 * Forwards every result reported through AdvertisingIdStub.Callbacks to the wrapped listener as a
 * connection failure.
 */
public final class ConnectionCallbacksAdapter implements AdvertisingIdStub.ConnectionFailedListener {
	public final GoogleApiClient.OnConnectionFailedListener callbacks;

	public ConnectionCallbacksAdapter(GoogleApiClient.OnConnectionFailedListener callbacks) {
		this.callbacks = callbacks;


	}

	@Override
	public final void onConnectionCallbacks(@NonNull ConnectionResult result) {
		this.callbacks.onConnectionFailed(result);


	}
}
