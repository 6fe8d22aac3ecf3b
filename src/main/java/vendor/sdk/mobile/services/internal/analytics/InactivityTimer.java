package vendor.sdk.mobile.services.internal.analytics;

import analytics.service.AlarmScheduler;
import app.sdk.services.core.analytics.service.AnalyticsContext;

/**
 * Disconnects the client from the analytics service once it has been idle for the timeout.
 */
public final class InactivityTimer extends AlarmScheduler {
    private final AnalyticsServiceClient client;

    public InactivityTimer(AnalyticsServiceClient client, AnalyticsContext context) {
        super(context);
        this.client = client;
    }

    @Override
    public void onAlarm() {
        getHost(this).getWorker().execute(() -> AnalyticsServiceClient.handleInactivity(client));
    }
}
