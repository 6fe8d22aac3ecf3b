package app.platform.mobile.services;

import app.cert.rpc.api.ServiceApi;
import app.core.platform.services.signin.core.BaseSignInCoordinator;

/**
 * The sign-in API of a client.
 */
public final class Support {

    private Support() {
    }

    /** The sign-in client: once connected, it signs in for the coordinator it is given. */
    public interface Client extends ServiceApi.Client {
        void registerCoordinator(BaseSignInCoordinator coordinator);
    }
}
