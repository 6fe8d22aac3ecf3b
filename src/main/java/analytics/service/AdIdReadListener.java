package analytics.service;

/** Told the outcome of an advertising-id read. */
public interface AdIdReadListener {
    void onComplete(AdvertisingIdReader.Result result);
}
