/*
 * Adapts a GoogleApiClient.OnConnectionFailedListener to
 * BaseServicesClient.ConnectionFailedListener by passing each ConnectionResult through unchanged.
 */
package app.cert.rpc.core.common.accountaccess;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;

import app.cert.rpc.accountaccess.BaseServicesClient;

/**
 * Forwards every result reported through BaseServicesClient.ConnectionFailedListener to the wrapped listener as a
 * connection failure.
 */
public final class ConnectionFailedListenerWrapper implements BaseServicesClient.ConnectionFailedListener {
	/**
	 * Set once in the constructor. Calls go straight to it with no null check.
	 */
	public final GoogleApiClient.OnConnectionFailedListener listener;

	public ConnectionFailedListenerWrapper(GoogleApiClient.OnConnectionFailedListener callbacks) {
		this.listener = callbacks;


	}

	@Override
	public final void onConnectionFailed(@NonNull ConnectionResult result) {
		this.listener.onConnectionFailed(result);


	}
}
