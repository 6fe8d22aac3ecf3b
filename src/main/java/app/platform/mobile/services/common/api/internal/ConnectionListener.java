package app.platform.mobile.services.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told how the connection of a GoogleApiClient goes.
 */
public interface ConnectionListener {

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause, boolean disconnecting);

    void onConnectionFailed(ConnectionResult result);
}
