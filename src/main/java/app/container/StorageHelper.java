/*
 * Keeps one container on disk. getResult parses a bundled raw resource directly, while loadSaved
 * and attach read and write the saved file on a static single-thread executor. Because both tasks
 * share that thread, a save and a later read run in submission order and never overlap. loadSaved
 * reports through the callback set by setCallback: resolve with the fetch time and descriptor, or
 * onStatus NOT_AVAILABLE on any failure.
 */
package app.container;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.services.sdk.internal.resource.ContainerDescriptor;
import app.core.services.sdk.internal.resource.RefreshCallback;
import app.core.services.sdk.internal.resource.RefreshRequest;

/**
 * The disk store of one container: the default container is the JSON of a raw resource; a loaded
 * resource is saved as its fetch time on the first line and its JSON after it, and read back in
 * the background, on one thread that all containers' stores share.
 */
public final class StorageHelper implements ResourceStore {
    public final Context context;
    public final String containerId;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile LoadCallback<RefreshRequest> callback;

    public StorageHelper(Context context, String containerId) {
        this.context = context;
        this.containerId = containerId;
    }

    public File file() {
        // getDir creates the private containers directory if it is absent; the file inside it is
        // named after the container ID.
        return new File(context.getDir("containers", Context.MODE_PRIVATE), containerId);
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    @Override
    public ContainerDescriptor getResult(int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return new ContainerDescriptor(read(in));
        } catch (IOException | org.json.JSONException | RuntimeException e) {
            ContainerLog.warn("No default container in resource " + resId + ": " + e);
            return null;
        }
    }

    @Override
    public void setCallback(LoadCallback<RefreshRequest> callback) {
        this.callback = callback;
    }

    @Override
    public void loadSaved() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // setCallback must have run before this task executes.
                callback.check();
                RefreshRequest saved = new RefreshRequest();
                try (InputStream in = new FileInputStream(file())) {
                    String text = read(in);
                    // For the text "42\n{}", end is 2, giving tokenPrefix 42 and JSON {}; with no
                    // newline, end is -1 and substring throws, which is caught below.
                    int end = text.indexOf('\n');
                    saved.tokenPrefix = Long.parseLong(text.substring(0, end));
                    saved.refreshCallback = new RefreshCallback();
                    saved.refreshCallback.value = new ContainerDescriptor(text.substring(end + 1));
                } catch (IOException | org.json.JSONException | RuntimeException e) {
                    // A missing file, as before any save, surfaces here as FileNotFoundException
                    // and is reported as NOT_AVAILABLE.
                    callback.onStatus(ResultCode.NOT_AVAILABLE);
                    return;
                }
                callback.resolve(saved);
            }
        });
    }

    @Override
    public void attach(final RefreshRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (OutputStream out = new FileOutputStream(file())) {
                    // Overwrites the whole file with the fetch time, a newline, then the JSON,
                    // which is the format loadSaved parses.
                    out.write((request.tokenPrefix + "\n" + request.refreshCallback.value.json).getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // A failed save is only logged, and no callback is told.
                    ContainerLog.warn("Could not save the container: " + e);
                }
            }
        });
    }

    public static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
