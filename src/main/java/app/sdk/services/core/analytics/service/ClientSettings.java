package app.sdk.services.core.analytics.service;

/**
 * The analytics client's settings. An analytics component.
 */
public final class ClientSettings extends AnalyticsComponent {
    public ClientSettings(AnalyticsContext context) {
        super(context);
    }
}
