package app.cert.rpc.api;

/**
 * An API of the services app.
 */
public final class ServiceApi {

    private ServiceApi() {
    }

    /** The connection of a client to the service behind an API. */
    public interface Client {
        void connect();

        void disconnect();

        boolean isConnected();

        boolean isConnecting();
    }
}
