/*
 * Handles the outcome of one load for a ContainerLoader. resolve applies a loaded RefreshCallback
 * to the loader, and onStatus completes the loader with its container or a failure result and then
 * schedules another load. Both paths lock on the loader before they read or change its state, so
 * they run one at a time with any other code synchronized on that loader.
 */
package app.sdk.core.tags.container;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.container.AccessMarker;
import app.container.ContainerLoader;
import app.container.Container;
import app.container.ContainerLog;
import app.container.ResultCode;
import app.container.LoadCallback;
import app.core.services.sdk.internal.resource.RefreshCallback;

/**
 * Applies a newly loaded resource to the container loader, or completes the loader and schedules
 * a retry when loading fails.
 */
public final class CommonService implements LoadCallback {

    public final ContainerLoader resolver;

    public CommonService(ContainerLoader resolver) {
        this.resolver = resolver;
    }

    public CommonService(ContainerLoader resolver, AccessMarker marker) {
        this(resolver);
    }

    @Override
    public final void resolve(Object result) {
        // The cast throws ClassCastException if the callback is given anything other than a
        // RefreshCallback.
        RefreshCallback resource = (RefreshCallback) result;
        ContainerLoader.getCompletionRunnable(resolver).build();
        synchronized (resolver) {
            // Fall back to the loader's current resource when the new one carries no value.
            if (resource.value == null) {
                if (ContainerLoader.getRefreshCallback(resolver).value != null) {
                    resource.value = ContainerLoader.getRefreshCallback(resolver).value;
                } else {
                    ContainerLog.warn("Current resource is null; network resource is also null");
                    // With no value to apply, the loader's state is left as it was and only a
                    // later load is scheduled, using the time returned by check().
                    long now = ContainerLoader.getCompletionRunnable(resolver).check();
                    ContainerLoader.refreshLater(resolver, now);
                    return;
                }
            }
            // The resource is applied with the time source's current reading; the refresh time is
            // then set separately to now.
            ContainerLoader.applyRefresh(resolver, resource, ContainerLoader.getTimeSource(resolver).now(), false);
            long now = ContainerLoader.setRefreshTimeToNow(resolver);
            ContainerLog.verbose("setting refresh time to current time: " + now);
            // A resource load starts only when the loader is neither in preview nor already
            // loaded.
            if (!(ContainerLoader.isPreview(resolver) || ContainerLoader.isLoaded(resolver))) {
                ContainerLoader.startResourceLoad(resolver, resource);
            }
        }
    }

    @Override
    public final void check() {
    }

    @Override
    public final void onStatus(int status) {
        // Only the reset code triggers value() on the completion runnable, and this happens before
        // the lock is taken.
        if (status == ResultCode.RESET_CODE) {
            ContainerLoader.getCompletionRunnable(resolver).value();
        }

        synchronized (resolver) {
            // The result is set only while the loader is not ready, so a loader that has already
            // completed is not given a second result.
            if (!resolver.isReady()) {
                // Complete with the pending container if there is one, otherwise with a failed result.
                BasePendingResult pendingResult;
                Container container;
                if (ContainerLoader.getContainer(resolver) != null) {
                    pendingResult = resolver;
                    container = ContainerLoader.getContainer(resolver);
                } else {
                    pendingResult = resolver;
                    // With no container held, the loader completes with a result built from
                    // RESULT_INTERNAL_ERROR.
                    container = resolver.getResultOrContainer(Status.RESULT_INTERNAL_ERROR);
                }
                pendingResult.setResult(container);
            }
        }
        // Schedule the next load attempt.
        long now = ContainerLoader.getCompletionRunnable(resolver).check();
        // This runs for every status, outside the lock.
        ContainerLoader.refreshLater(resolver, now);
    }
}
