package analytics.service;

import app.sdk.services.core.analytics.service.AnalyticsComponent;
import app.sdk.services.core.analytics.service.AnalyticsContext;
import java.util.concurrent.Executor;

/**
 * An analytics component: the context makes it, then initializes it once, which runs prepare.
 */
public abstract class AdIdInfoImpl extends AnalyticsComponent {
    private volatile boolean initialized;

    public AdIdInfoImpl(AnalyticsContext context) {
        super(context);
    }

    public abstract void prepare();

    public final void initialize() {
        prepare();
        initialized = true;
    }

    public final void assertInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** The context's worker thread, where the components' blocking work runs. */
    public final Executor getWorker() {
        return getLock().getWorker();
    }

    /** The configuration that the components' values come from. */
    public final BuilderAccess<ErrorConfig> getBuilderAccess() {
        return getErrorConfig();
    }
}
