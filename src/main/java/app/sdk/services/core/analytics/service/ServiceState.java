package app.sdk.services.core.analytics.service;

/**
 * The state of the analytics service. An analytics component.
 */
public final class ServiceState extends CommonServiceProxy {
    public ServiceState(CompletionRunnable context) {
        super(context);
    }
}
