package app.sdk.services.core.analytics.service;

/**
 * The analytics service's settings. An analytics component.
 */
public final class ServiceConfig extends AnalyticsComponent {
    public ServiceConfig(AnalyticsContext context) {
        super(context);
    }
}
