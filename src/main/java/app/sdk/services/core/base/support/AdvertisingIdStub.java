package app.sdk.services.core.base.support;

import app.sdk.services.core.analytics.service.AnalyticsComponent;
import app.sdk.services.core.analytics.service.AnalyticsContext;

/**
 * The advertising-id source of the analytics hits. An analytics component.
 */
public final class AdvertisingIdStub extends AnalyticsComponent {
    public AdvertisingIdStub(AnalyticsContext context) {
        super(context);
    }
}
