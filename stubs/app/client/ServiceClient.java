package app.client;

/** Stand-in for the analytics library's client of one tracking id. */
public final class ServiceClient {
    public final ClientFactory factory;
    public final String trackingId;

    public ServiceClient(ClientFactory factory, String trackingId) {
        this.factory = factory;
        this.trackingId = trackingId;
    }
}
