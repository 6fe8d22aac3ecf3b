package app.sdk.core.tags.container;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.sdk.core.tags.internal.model.PendingValue;

/**
 * Applies a newly loaded resource to the container loader, or completes the loader and schedules
 * a retry when loading fails.
 */
public final class CommonService implements ValueCallback2 {

    public final ContainerLoader resolver;

    public CommonService(ContainerLoader resolver) {
        this.resolver = resolver;
    }

    /**
     * The marker is ignored.
     */
    public CommonService(ContainerLoader resolver, AccessMarker marker) {
        this(resolver);
    }

    @Override
    public final void resolve(Object result) {
        // Throws ClassCastException if the result is not a PendingValue.
        PendingValue resource = (PendingValue) result;
        ContainerLoader.requireLogger(resolver).build();
        synchronized (resolver) {
            // Fall back to the loader's current resource when the new one carries no value.
            if (resource.value == null) {
                if (ContainerLoader.getResource(resolver).value != null) {
                    resource.value = ContainerLoader.getResource(resolver).value;
                } else {
                    Logger2.build("Current resource is null; network resource is also null");
                    long now = ContainerLoader.requireLogger(resolver).check();
                    ContainerLoader.scheduleRetry(resolver, now);
                    // Nothing is published and the refresh time is not reset; only a retry is
                    // scheduled.
                    return;
                }
            }
            ContainerLoader.publish(resolver, resource, ContainerLoader.getLogger(resolver).resolve(), false);
            long now = ContainerLoader.setRefreshTimeToNow(resolver);
            Logger2.check("setting refresh time to current time: " + now);
            // A refresh is rescheduled only when isStale reports false.
            if (!ContainerLoader.isStale(resolver)) {
                ContainerLoader.rescheduleRefresh(resolver, resource);
            }
        }
    }

    @Override
    public final void check() {
    }

    @Override
    public final void onStatus(int status) {
        // The reset step runs before the lock is taken and before the result check.
        if (status == ResultCode.RESET_CODE) {
            ContainerLoader.requireLogger(resolver).value();
        }

        synchronized (resolver) {
            // A result is set only while the loader is not ready, so this path completes it at
            // most once.
            if (!resolver.isReady()) {
                // Complete with the pending container if there is one, otherwise with a failed result.
                BasePendingResult pendingResult;
                LoadedContainer container;
                if (ContainerLoader.getPendingResult(resolver) != null) {
                    pendingResult = resolver;
                    container = ContainerLoader.getPendingResult(resolver);
                } else {
                    pendingResult = resolver;
                    container = resolver.createFailedResult(Status.PWThGaeFsDiXbzEZBlmGdMPbXlhGGv);
                }
                pendingResult.setResult(container);
            }
        }
        // Schedule the next load attempt.
        long now = ContainerLoader.requireLogger(resolver).check();
        ContainerLoader.scheduleRetry(resolver, now);
    }
}
