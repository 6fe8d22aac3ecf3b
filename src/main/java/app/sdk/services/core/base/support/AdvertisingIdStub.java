package app.sdk.services.core.base.support;

import app.sdk.services.core.analytics.service.CommonServiceProxy;
import app.sdk.services.core.analytics.service.CompletionRunnable;

/**
 * The advertising-id source of the analytics hits. An analytics component.
 */
public final class AdvertisingIdStub extends CommonServiceProxy {
    public AdvertisingIdStub(CompletionRunnable context) {
        super(context);
    }
}
