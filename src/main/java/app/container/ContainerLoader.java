/*
 * Builds and delivers a Container for one container id as a pending result, on the given looper or
 * the main looper. Loading starts with loadStrict or loadRelaxed. These register callbacks on the
 * resource store and build a container from the bundled default resource when one exists. They
 * then pick a result policy and either load the saved resource or, in preview, ask the referrer
 * store for an immediate fetch. Later refreshes go through requestRefresh, which swaps the
 * container's task and schedules the next fetch, while loadDefault delivers the default and drops
 * both stores. The static methods give helper classes access to private state and methods.
 */
package app.container;

import android.content.Context;
import android.os.Looper;

import app.core.services.sdk.common.annotation.InternalUse;
import app.core.services.sdk.common.util.DefaultClock;
import app.core.services.sdk.common.util.ExposedForTesting;
import app.core.services.sdk.common.util.TimeSource;
import app.core.services.sdk.internal.resource.ContainerDescriptor;
import app.core.services.sdk.internal.resource.LabelStore;
import app.core.services.sdk.internal.resource.RefreshCallback;
import app.core.services.sdk.internal.resource.RefreshRequest;
import app.core.services.sdk.internal.resource.RequestOptions;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import app.sdk.core.tags.container.CommonService;

@InternalUse
public final class ContainerLoader extends BasePendingResult {
    /**
     * Volatile because getContainer and getResultOrContainer read it without the lock; it stays
     * null until a default descriptor or the first accepted refresh creates it.
     */
    public volatile Container container;
    public ResultPolicy resultPolicy;
    /**
     * Sent as tokenPrefix in refresh requests and used as the base for the next refresh delay.
     */
    public long lastRefreshTime;
    public volatile boolean loaded;
    public String label;
    public final Context context;
    public final TagManager tagManager;
    public final Looper looper;
    public final String containerId;
    public final int defaultResourceId;
    /**
     * Both stores become null after loadDefault, so every method that uses them later checks for
     * null first.
     */
    public ResourceStore resourceStore;
    public ReferrerStore referrerStore;
    public LabelStore labelStore;
    public final CommonServiceProxy serviceProxy;
    public RefreshCallback refreshCallback;
    public final TimeSource timeSource;
    public final RateLimiter rateLimiter;
    public final CompletionRunnable completionRunnable;

    @ExposedForTesting
    public ContainerLoader(Context context, TagManager tagManager,
                           Looper looper, String containerId, int defaultResourceId, ResourceStore resourceStore,
                           ReferrerStore referrerStore, LabelStore labelStore, TimeSource timeSource,
                           RateLimiter rateLimiter, CompletionRunnable completionRunnable) {
        // The superclass and the looper field must agree, so a null looper resolves to the main
        // looper in both places.
        super(looper != null ? looper : Looper.getMainLooper());
        this.context = context;
        this.tagManager = tagManager;
        this.looper = looper == null ? Looper.getMainLooper() : looper;
        this.containerId = containerId;
        this.defaultResourceId = defaultResourceId;
        this.resourceStore = resourceStore;
        this.referrerStore = referrerStore;
        this.labelStore = labelStore;
        // This proxy is the service handed to every container that this loader creates and keeps
        // in the container field.
        this.serviceProxy = new CommonServiceProxy(this, null);
        this.refreshCallback = new RefreshCallback();
        this.timeSource = timeSource;
        this.rateLimiter = rateLimiter;
        this.completionRunnable = completionRunnable;
        // For an active preview of this container id, the IdInfo secret becomes the label, and
        // setLabel also passes it to referrerStore.
        if (isPreviewContainer()) {
            setLabel(IdInfo.getInstance().getSecret());
        }
    }

    public ContainerLoader(Context context, TagManager tagManager,
                           Looper looper, String containerId, int defaultResourceId, LoaderSettings config) {
        // Creates the default collaborators for the test constructor, each scoped to this context
        // and container id.
        this(context, tagManager, looper, containerId, defaultResourceId,
                new StorageHelper(context, containerId),
                new NetworkLoader(context, containerId, config),
                new LabelStore(context),
                DefaultClock.createDefault(),
                new TokenBucketRateLimiter(1, 5, 900000L, 5000L, "refreshing",
                        DefaultClock.createDefault()),
                new CompletionRunnable(context, containerId));
        // Runs after delegation, so the configured label goes into the LabelStore created in the
        // line above.
        this.labelStore.setLabel(config.getLabel());
    }

    public static boolean isLoaded(ContainerLoader loader) {
        return loader.loaded;
    }

    public static boolean isPreview(ContainerLoader loader) {
        return loader.isPreviewContainer();
    }

    public static void refreshLater(ContainerLoader loader, long delay) {
        loader.scheduleRefresh(delay);
    }

    public static void applyRefresh(ContainerLoader loader, RefreshCallback callback, long refreshTime, boolean z) {
        loader.requestRefresh(callback, refreshTime, z);
    }

    // True when a preview of this container is active.
    private final boolean isPreviewContainer() {
        IdInfo instance = IdInfo.getInstance();
        return (instance.getMode() == IdInfo.ContainerType.CONTAINER ||
                instance.getMode() == IdInfo.ContainerType.CONTAINER_DEBUG) &&
                this.containerId.equals(instance.getContainerId());
    }

    /**
     * The strict flag only reaches the ClientImpl result policy, which decides whether a refreshed
     * container is delivered.
     */
    private final void startLoad(boolean strict) {
        this.resourceStore.setCallback(new ResourceLoadCallback(this, null));
        this.referrerStore.evaluate(new CommonService(this, null));
        // A bundled default descriptor gives an initial container with refresh time 0, before any
        // saved or network result exists.
        ContainerDescriptor descriptor = this.resourceStore.getResult(this.defaultResourceId);
        if (descriptor != null) {
            this.container = new Container(
                    this.tagManager,
                    this.looper,
                    new LoadTask(this.context, this.tagManager.getDataLayer(), this.containerId, 0L, descriptor), this.serviceProxy);
        }
        // requestRefresh calls shouldDeliver on this policy, so loading must start before a
        // refresh arrives.
        this.resultPolicy = new ClientImpl(this, strict);
        // Outside preview the saved copy is loaded; in preview, a zero delay with an empty tag
        // asks for a fetch right away.
        if (!isPreviewContainer()) {
            this.resourceStore.loadSaved();
            return;
        }
        this.referrerStore.storeReferrer(0L, "");
    }

    public static TimeSource getTimeSource(ContainerLoader loader) {
        return loader.timeSource;
    }

    /**
     * Does nothing once loadDefault has cleared resourceStore. The request carries the last refresh
     * time.
     */
    private final void loadResource(RefreshCallback callback) {
        synchronized (this) {
            if (this.resourceStore != null) {
                RefreshRequest refreshRequest = new RefreshRequest();
                refreshRequest.tokenPrefix = this.lastRefreshTime;
                refreshRequest.requestOptions = new RequestOptions();
                refreshRequest.refreshCallback = callback;
                this.resourceStore.attach(refreshRequest);
            }
        }
    }

    public static RefreshCallback getRefreshCallback(ContainerLoader loader) {
        return loader.refreshCallback;
    }

    public static CompletionRunnable getCompletionRunnable(ContainerLoader loader) {
        return loader.completionRunnable;
    }

    public static RateLimiter getRateLimiter(ContainerLoader loader) {
        return loader.rateLimiter;
    }

    public static long getLastRefreshTime(ContainerLoader loader) {
        return loader.lastRefreshTime;
    }

    /**
     * Reads timeSource once and both stores and returns that value, so callers get the same time
     * that later delays are based on.
     */
    public static long setRefreshTimeToNow(ContainerLoader loader) {
        loader.lastRefreshTime = loader.timeSource.now();
        return loader.lastRefreshTime;
    }

    /**
     * Passes the delay and the current callback's tag to referrerStore; after loadDefault has
     * cleared it, this only logs a warning.
     */
    private final void scheduleRefresh(long j) {
        synchronized (this) {
            if (this.referrerStore != null) {
                this.referrerStore.storeReferrer(j, this.refreshCallback.tag);
                return;
            }
            ContainerLog.warn("Refresh requested, but no network load scheduler.");
        }
    }

    private final void requestRefresh(RefreshCallback callback, long refreshTime, boolean z) {
        synchronized (this) {
            // Continues while no result has been delivered, or once a container exists; a refresh
            // after a failure result, with no container, is ignored.
            if (!isReady() || this.container != null) {
                this.refreshCallback = callback;
                this.lastRefreshTime = refreshTime;
                long timeExpired = this.completionRunnable.timeExpired();
                // Delay is clamped to [0, timeExpired]. Example: timeExpired 43200000,
                // lastRefreshTime 1000 and now() 5000 give min(43200000, 43196000) =
                // 43196000; a result below zero becomes 0.
                scheduleRefresh(Math.max(0L, Math.min(timeExpired, (this.lastRefreshTime + timeExpired) - this.timeSource.now())));
                LoadTask loadTask = new LoadTask(this.context, this.tagManager.getDataLayer(), this.containerId, refreshTime, callback);
                // The first refresh builds the container, and later refreshes only replace its
                // task, so holders of the delivered container see new data.
                if (this.container == null) {
                    this.container = new Container(this.tagManager, this.looper, loadTask, this.serviceProxy);
                } else {
                    this.container.setTally(loadTask);
                }
                // The result is delivered at most once, and only if the policy set in startLoad
                // accepts this task.
                if (!isReady() && this.resultPolicy.shouldDeliver(loadTask)) {
                    setResult(this.container);
                }
                return;
            }
        }
    }

    public static void startResourceLoad(ContainerLoader loader, RefreshCallback callback) {
        loader.loadResource(callback);
    }

    public static Container getContainer(ContainerLoader loader) {
        return loader.container;
    }

    public final synchronized String getLabel() {
        return this.label;
    }

    public final void loadStrict() {
        startLoad(true);
    }

    /**
     * BasePendingResult calls this for failures such as a timeout, so an existing container still
     * wins over a failed status.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return getResultOrContainer(status);
    }

    /**
     * Example: on RESULT_TIMEOUT with no container, this logs and returns a failed Container; if a
     * container exists, that container is returned for any status.
     */
    public final Container getResultOrContainer(Status status) {
        if (this.container == null) {
            if (status == Status.RESULT_TIMEOUT) {
                ContainerLog.warn("timer expired: setting result to failure");
            }
            return new Container(status);
        }
        return this.container;
    }

    public final void loadDefault() {
        // Delivers either the default container or a failure result, then drops resourceStore and
        // referrerStore.
        ContainerDescriptor descriptor = this.resourceStore.getResult(this.defaultResourceId);
        if (descriptor == null) {
            ContainerLog.warn("Default was requested, but no default container was found");
            setResult(getResultOrContainer(new Status(10, "Default was requested, but no default container was found", null)));
        } else {
            LoadTask loadTask = new LoadTask(this.context, this.tagManager.getDataLayer(), this.containerId, 0L, descriptor);
            // This container uses ContainerInfoProvider instead of serviceProxy and is not kept in
            // the container field, so later refreshes do not update it.
            setResult(
                    new Container(this.tagManager, this.looper, loadTask, new ContainerInfoProvider(this)));
        }
        // Clearing both stores turns loadResource, scheduleRefresh and the store forwarding in
        // setLabel into no-ops.
        this.referrerStore = null;
        this.resourceStore = null;
    }

    public final void loadRelaxed() {
        startLoad(false);
    }

    @ExposedForTesting
    public final synchronized void setLabel(String label) {
        this.label = label;
        if (this.referrerStore != null) {
            this.referrerStore.setReferrer(label);
        }
    }
}
