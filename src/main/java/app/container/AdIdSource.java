package app.container;

import app.ads.identifier.client.AdvertisingIdInfo;

/**
 * Where the poller gets the advertising id from; null when it can't be had.
 */
public interface AdIdSource {
    AdvertisingIdInfo fetch();
}
