/*
 * Routes one client's connection events to a shared ConnectionCallbacks object, adding the
 * ServiceApi the client serves and whether that API is optional. setCallbacks has to run before
 * the client reports anything, since each handler checks that callbacks is set and throws through
 * Preconditions otherwise.
 */
package app.core.client.services.rpc.callbacks.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.ConnectionResult;

import app.cert.rpc.api.ServiceApi;
import app.core.util.async.common.internal.Preconditions;
import app.platform.mobile.services.common.api.internal.ConnectionCallbacks;

public final class ConnectionAware implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public final ServiceApi<?> api;
    public ConnectionCallbacks callbacks;
    /**
     * Read by the scheduler through isOptional, where an optional client that needs sign-in is
     * grouped with clients needing none.
     */
    public final boolean optional;

    public ConnectionAware(ServiceApi<?> api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }

    /**
     * Every callback runs this check before it touches callbacks.
     */
    private final void checkAttached() {
        Preconditions.checkNotNull(callbacks,
                "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        checkAttached();
        callbacks.onConnectionSuspended(cause);
    }

    public static boolean isOptional(ConnectionAware callbacks) {
        return callbacks.optional;
    }

    /**
     * Plain assignment with no lock or null check, so a null here passes and only fails on the
     * next event.
     */
    public final void setCallbacks(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        checkAttached();
        // The result travels with api and optional so the receiver knows which API failed and
        // whether it was optional.
        callbacks.updateResult(result, api, optional);
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        checkAttached();
        callbacks.onSaveInstanceState(bundle);
    }
}
