package analytics.service;

public final class Task implements Runnable {
    public final AdvertisingIdStub secretPrefix;
    public final ConnectionFailedAdapter lock;

    public Task(AdvertisingIdStub advertisingIdStub, ConnectionFailedAdapter apiAdapter) {
        this.secretPrefix = advertisingIdStub;
        this.lock = apiAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each run starts a new fetch and attaches the same stored listener to its result.
        AdvertisingIdStub.fetch(this.secretPrefix).addListener(this.lock);
    }
}
