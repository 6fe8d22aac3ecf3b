package app.ads.identifier.client;

/**
 * The advertising id and whether the user limits ad tracking, as the advertising-id service
 * answers them.
 */
public final class AdvertisingIdInfo {
    private final String id;
    private final boolean limitAdTracking;

    public AdvertisingIdInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
        return id;
    }

    public boolean isLimitAdTracking() {
        return limitAdTracking;
    }
}
