package app.container;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.results.annotations.InternalApi;
import com.google.android.gms.common.api.PendingResult;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import support.annotation.NeedsPermission;
import support.annotation.ResourceId;

/**
 * An API for retrieving containers.
 */
@InternalApi
public class TagManager {

    /**
     * Creates the container holders opened by this class.
     */
    @InternalApi
    public interface LoaderFactory {

        ContainerLoader create(Context context, TagManager host, Looper looper, String containerId, int defaultContainerResId, LoaderSettings accountAccessor);
    }
    public static TagManager sInstance;
    public final DispatchQueue queue;
    public final ConcurrentMap<String, Container> containers;
    public final LoaderFactory loaderFactory;
    public final DataLayer dataLayer;
    public final Context context;
    public final LoaderSettings loaderSettings;

    @InternalApi
    public TagManager(Context context, LoaderFactory loaderFactory,
            DataLayer dataLayer, DispatchQueue dispatchQueue) {
        // Null is rejected before any field is set or any listener is registered.
        if(context==null){
            throw new NullPointerException("context cannot be null");
        }else{
            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not held for the singleton's lifetime.
            this.context = context.getApplicationContext();
            this.queue = dispatchQueue;
            this.loaderFactory = loaderFactory;
            this.containers = new ConcurrentHashMap();
            this.dataLayer = dataLayer;
            // The data layer must be non-null; both listeners are attached here, so each
            // instance is wired exactly once, at construction.
            this.dataLayer.addListener(new NetworkListener(this));
            this.dataLayer.addListener(new ReferrerEventHandler(this.context));
            this.loaderSettings = new LoaderSettings();
            this.context.registerComponentCallbacks(new ComponentCallbacksListener(this));
            SharedContext.set(this.context);
            return;

        }
    }

    /**
     * Returns the singleton instance, creating it on first use.
     *
     * @param context application context.
     */
    @NeedsPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"})
    public static TagManager getInstance(Context context) {
        synchronized(TagManager.class) {
            // The context is checked and used only on the first call; later calls return the
            // existing instance and ignore the argument.
            if(sInstance == null) {
                if(context == null) {
                    ContainerLog.warn("TagManager.getInstance requires non-null context.");
                    throw new NullPointerException();
                }

                DefaultLoaderFactory executor = new DefaultLoaderFactory();
                DataLayerDatabase requestForwarder = new DataLayerDatabase(context);
                sInstance = new TagManager(context, executor, new DataLayer(requestForwarder), ServiceLocator.createBuilder());
            }

            return sInstance;
        }
    }

    /**
     * Static entry point that forwards to the private notifyContainers.
     */
    public static void dispatchNotify(TagManager ResourceRegistry, String s) {
        ResourceRegistry.notifyContainers(s);

    }

    /**
     * Passes the given value to every registered container.
     */
    private final void notifyContainers(String s) {

        // The ConcurrentHashMap view is weakly consistent: containers added or removed during the
        // loop may or may not be notified, and no exception is thrown.
        for (Container container : containers.values()) {
            container.notifyHost(s);
        }
    }

    /**
     * Opens the container with the given ID and loads it.
     *
     * @param s the ID of the container to load.
     * @param defaultContainerResId the resource ID of the default container to load.
     * @param handler the Handler whose looper is passed to the container holder.
     * @return the pending container holder.
     */
    public PendingResult<ContainerHolder> openContainer(String s, @ResourceId int defaultContainerResId, Handler handler) {
        // The handler must be non-null; its looper is handed to the holder, unlike the overloads
        // that pass a null looper.
        ContainerLoader holder = this.loaderFactory.create(this.context, this, handler.getLooper(), s, defaultContainerResId, this.loaderSettings);
        holder.loadDefault();
        return holder;
    }

    /**
     * Opens the container with the given ID and loads it asynchronously.
     *
     * @param s the ID of the container to load.
     * @param defaultContainerResId the resource ID of the default container to load.
     * @return the pending container holder.
     */
    public PendingResult<ContainerHolder> openContainer(String s, @ResourceId int defaultContainerResId) {
        ContainerLoader holder = this.loaderFactory.create(this.context, this, null, s, defaultContainerResId, this.loaderSettings);
        holder.loadStrict();
        return holder;
    }

    /**
     * Opens the container with the given ID and loads it, without a looper.
     */
    public PendingResult<ContainerHolder> openDefaultContainer(String s, @ResourceId int defaultContainerResId) {
        ContainerLoader holder = this.loaderFactory.create(this.context, this, null, s, defaultContainerResId, this.loaderSettings);
        holder.loadDefault();
        return holder;
    }

    /**
     * Opens the container with the given ID and loads it asynchronously on the handler's looper.
     */
    public PendingResult<ContainerHolder> openContainerAsync(String s, @ResourceId int defaultContainerResId, Handler handler) {
        ContainerLoader holder = this.loaderFactory.create(this.context, this, handler.getLooper(), s, defaultContainerResId, this.loaderSettings);
        holder.loadStrict();
        return holder;
    }

    /**
     * Opens the container with the given ID and loads it later on the handler's looper.
     */
    public PendingResult<ContainerHolder> openContainerLater(String s, @ResourceId int defaultContainerResId, Handler handler) {
        ContainerLoader holder = this.loaderFactory.create(this.context, this, handler.getLooper(), s, defaultContainerResId, this.loaderSettings);
        holder.loadRelaxed();
        return holder;
    }

    /**
     * Dispatches pending work in the dispatch queue.
     */
    public void flush() {
        this.queue.flushPending();
    }

    /**
     * Opens the container with the given ID and loads it later, without a looper.
     */
    public PendingResult<ContainerHolder> openContainerLater(String s, @ResourceId int defaultContainerResId) {
        ContainerLoader holder = this.loaderFactory.create(this.context, this, null, s, defaultContainerResId, this.loaderSettings);
        holder.loadRelaxed();
        return holder;
    }

    @InternalApi
    public final boolean unregisterContainer(Container namedRuleContainer) {
        // Removes by key, so a different container registered under the same key is removed too;
        // returns true only if an entry was present.
        return this.containers.remove(namedRuleContainer.getKey()) != null;
    }

    public final boolean handleUri(Uri uri) {
        // Serializes URI handling so that two previews cannot interleave their set and clear
        // passes over the map.
        synchronized (this) {
            IdInfo previewData = IdInfo.getInstance();
            if(!previewData.matches(uri)) {
                return false;
            } else {
                String containerId = previewData.getContainerId();
                switch (previewData.getMode()) {
                    case NONE: {
                        // NONE ends the preview for this ID only; an ID with no registered
                        // container is ignored.
                        Container container = this.containers.get(containerId);
                        if(container != null) {
                            container.setValue(null);
                            container.refresh();
                        }
                        break;
                    }
                    case CONTAINER:
                    case CONTAINER_DEBUG:
                        // Only one container carries the preview secret at a time: the one whose
                        // key matches gets it, and every other container still holding a value is
                        // cleared and refreshed.
                        Iterator<Map.Entry<String, Container>> iterator = this.containers.entrySet().iterator();

                        while(iterator.hasNext()) {
                            Map.Entry<String, Container> entry = iterator.next();
                            String key = entry.getKey();
                            Container container = entry.getValue();
                            if(key.equals(containerId)) {
                                container.setValue(previewData.getSecret());
                                container.refresh();
                            } else if(container.getValue() != null) {
                                container.setValue(null);
                                container.refresh();
                            }
                        }
                        break;
                    default:
                        break;
                }

                // A matching URI always reports true, even when no registered container had the
                // given ID.
                return true;
            }
        }
    }

    public DataLayer getDataLayer() {
        return this.dataLayer;
    }

    @InternalApi
    public final int registerContainer(Container namedRuleContainer) {
        // An existing container with the same key is replaced; the returned count is the map size
        // after the put.
        this.containers.put(namedRuleContainer.getKey(), namedRuleContainer);
        return this.containers.size();
    }

    public void setVerboseLogging(boolean verboseLogging) {
        int logLevel = verboseLogging?2:5;
        ContainerLog.setLogLevel(logLevel);
    }

}
