package app.sdk.services.core.common;

import app.sdk.services.core.analytics.service.AnalyticsComponent;
import app.sdk.services.core.analytics.service.AnalyticsContext;

/**
 * Builds the analytics reports. An analytics component.
 */
public final class ReportBuilder extends AnalyticsComponent {
    public ReportBuilder(AnalyticsContext context) {
        super(context);
    }
}
