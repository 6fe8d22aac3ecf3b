/*
 * Adapts an ApiClientImpl to ConnectionEvents.ConnectionState, reporting connection status from
 * the client's readiness and never supplying a connection hint.
 */
package app.core.platform.services.common.results.callbacks;

import app.cert.rpc.accountaccess.ConnectionEvents;
import app.platform.mobile.services.common.api.internal.ApiClientImpl;

import android.os.Bundle;

public final class ConnectionFactoryWrapper implements
                                     ConnectionEvents.ConnectionState {

    public final ApiClientImpl factory;

    public ConnectionFactoryWrapper(ApiClientImpl factory) {
        this.factory = factory;
    }

    @Override
    public final Bundle getConnectionHint() {
        // Callers receive null, not an empty Bundle.
        return null;
    }

    @Override
    public final boolean isConnected() {
        // Read from the client on every call rather than cached here.
        return factory.isReady();
    }
}
