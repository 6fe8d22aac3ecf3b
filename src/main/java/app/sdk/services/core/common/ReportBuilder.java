package app.sdk.services.core.common;

import app.sdk.services.core.analytics.service.CommonServiceProxy;
import app.sdk.services.core.analytics.service.CompletionRunnable;

/**
 * Builds the analytics reports. An analytics component.
 */
public final class ReportBuilder extends CommonServiceProxy {
    public ReportBuilder(CompletionRunnable context) {
        super(context);
    }
}
