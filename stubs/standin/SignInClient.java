/*
 * Stand-in for the sign-in service's client, a host these machines lack. It connects at once and
 * answers every sign-in with a failure, since no sign-in service is reachable.
 */
package standin;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.core.platform.services.signin.core.BaseSignInCoordinator;
import app.core.platform.services.signin.core.SignInResult;
import app.platform.mobile.services.Support;

public final class SignInClient implements Support.Client {

    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private boolean connected;

    public SignInClient(GoogleApiClient.ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void registerCoordinator(BaseSignInCoordinator coordinator) {
        coordinator.onSignInResult(new SignInResult(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED), null));
    }

    @Override
    public void connect() {
        connected = true;
        callbacks.onConnected((Bundle) null);
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}
