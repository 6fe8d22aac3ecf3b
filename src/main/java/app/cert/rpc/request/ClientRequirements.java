package app.cert.rpc.request;

/**
 * What a client asks of the services app.
 */
public final class ClientRequirements {

    private ClientRequirements() {
    }

    public interface Request {
        /** Whether the client needs the services app at all. */
        boolean requiresServices();

        /** The lowest services version the client works with. */
        int getRequestedVersion();
    }
}
