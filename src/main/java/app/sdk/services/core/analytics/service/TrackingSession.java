package app.sdk.services.core.analytics.service;

/**
 * The current tracking session. An analytics component.
 */
public final class TrackingSession extends AnalyticsComponent {
    public TrackingSession(AnalyticsContext context) {
        super(context);
    }
}
