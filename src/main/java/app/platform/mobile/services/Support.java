package app.platform.mobile.services;

import app.cert.rpc.api.ServiceApi;

/**
 * The sign-in API of a client: its client and its options.
 */
public final class Support {

    private Support() {
    }

    public interface Client extends ServiceApi.Client {
    }

    public interface Owner {
    }
}
