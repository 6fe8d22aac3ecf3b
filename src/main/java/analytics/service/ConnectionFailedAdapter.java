package analytics.service;

/** Told the outcome of an advertising-id read. */
public interface ConnectionFailedAdapter {
    void onComplete(AdvertisingIdStub.Result result);
}
