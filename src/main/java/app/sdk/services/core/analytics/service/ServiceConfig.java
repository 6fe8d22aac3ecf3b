package app.sdk.services.core.analytics.service;

/**
 * The analytics service's settings. An analytics component.
 */
public final class ServiceConfig extends CommonServiceProxy {
    public ServiceConfig(CompletionRunnable context) {
        super(context);
    }
}
