package app.core.platform.services.common.results.callbacks;

import android.os.Bundle;

public final class ConnectionFactoryWrapper implements
                                     app.core.platform.services.common.support.ClientEvents.EventState {

    public final ConnectionFactory factory;

    public ConnectionFactoryWrapper(ConnectionFactory factory) {
        this.factory = factory;
    }

    /**
     * Always null, not an empty Bundle, so callers must handle a missing value.
     */
    @Override
    public final Bundle getExtras() {
        return null;
    }

    /**
     * Asks the wrapped factory on every call, so the result is never cached.
     */
    @Override
    public final boolean isReady() {
        return factory.isReady();
    }
}
