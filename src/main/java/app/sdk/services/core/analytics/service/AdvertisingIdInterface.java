package app.sdk.services.core.analytics.service;

/**
 * The advertising id as the analytics hits carry it. An analytics component.
 */
public final class AdvertisingIdInterface extends AnalyticsComponent {
    public AdvertisingIdInterface(AnalyticsContext context) {
        super(context);
    }
}
