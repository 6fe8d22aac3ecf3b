/*
 * Fetches one container's JSON over HTTP on a shared scheduled thread and reports the outcome
 * through the callback set by evaluate. storeReferrer schedules a load after a delay in
 * milliseconds and cancels any earlier one that has not started; release cancels the pending one.
 * A load calls check first, then either resolve with the parsed descriptor or onStatus: RESET_CODE
 * for a non-200 reply, NOT_AVAILABLE for an I/O, JSON or runtime failure.
 */
package app.container;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.core.services.sdk.internal.resource.ContainerDescriptor;
import app.core.services.sdk.internal.resource.RefreshCallback;

/**
 * The network loader of one container: a load fetches {server}/container?id={containerId}, with
 * the preview secret added to the query while one is set, from the server the loader config names.
 * One load is pending at most; scheduling again replaces it. All containers' loads share one thread.
 */
public final class NetworkLoader implements ReferrerStore {
    public final Context context;
    public final String containerId;
    public final LoaderSettings config;
    /**
     * Static, so every container's loads queue on this one thread and run one at a time.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Volatile because evaluate and setReferrer run on caller threads while load reads these
     * fields on the executor thread.
     */
    public volatile LoadCallback<RefreshCallback> callback;
    public volatile String referrer;
    /**
     * Guarded by this object's monitor: only the synchronized storeReferrer and release touch it.
     */
    public ScheduledFuture<?> pending;

    public NetworkLoader(Context context, String containerId, LoaderSettings config) {
        this.context = context;
        this.containerId = containerId;
        this.config = config;
    }

    @Override
    public void setReferrer(String secret) {
        referrer = secret;
    }

    @Override
    public void evaluate(LoadCallback<RefreshCallback> callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void storeReferrer(long delay, final String tag) {
        if (pending != null) {
            // cancel(false) drops a load that has not started but lets one that is already running
            // finish.
            pending.cancel(false);
        }
        pending = executor.schedule(new Runnable() {
            @Override
            public void run() {
                load(tag);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void release() {
        if (pending != null) {
            pending.cancel(true);
        }
    }

    public void load(String tag) {
        // evaluate must have set a callback before any scheduled load runs.
        callback.check();
        // For a label L and id abc this builds L/container?id=abc; the builder URL-encodes the
        // parameter values.
        Uri.Builder url = Uri.parse(config.getLabel() + "/container").buildUpon().appendQueryParameter("id", containerId);
        if (referrer != null) {
            url.appendQueryParameter("secret", referrer);
        }
        RefreshCallback loaded = new RefreshCallback();
        loaded.tag = tag;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    callback.onStatus(ResultCode.RESET_CODE);
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    loaded.value = new ContainerDescriptor(StorageHelper.read(in));
                }
            } finally {
                // Runs on every path out of the inner block, including the early return for a bad
                // status.
                connection.disconnect();
            }
        } catch (IOException | org.json.JSONException | RuntimeException e) {
            ContainerLog.warn("Container load failed: " + e);
            callback.onStatus(ResultCode.NOT_AVAILABLE);
            return;
        }
        callback.resolve(loaded);
    }
}
