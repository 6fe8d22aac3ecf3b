package app.cert.rpc.core.common.results.callbacks;

import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.util.async.tasks.Task;
import app.core.util.async.tasks.TaskSource;

/**
 * Connects the clients of API connections: an attempt connects every entry it is given and gives
 * each entry's connection result once all have one.
 */
public final class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    private final Map<ApiIdentity<?>, ConnectionResult> lastResults = new HashMap<>();
    private final List<Attempt> pending = new ArrayList<>();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /** Connections here are never dropped when idle, so there is no automatic management to stop. */
    public void stopAutoManage() {
    }

    /** Cancels the attempts still waiting for a result. */
    public synchronized void clearPending() {
        for (Attempt attempt : pending) {
            TaskSource.getTaskImpl(attempt.source).trySetCanceled();
        }
        pending.clear();
    }

    /** The resolution of the last result of the connection, for the request it is started for. */
    public synchronized PendingIntent getResolution(ApiIdentity<?> key, int requestId) {
        ConnectionResult result = lastResults.get(key);
        return result == null ? null : result.getResolution();
    }

    /** Connects the entries' clients; the task's result maps each entry to its connection result. */
    public Task<Map<ApiIdentity<?>, ConnectionResult>> connectAll(Collection<? extends ConnectionEntry<?>> entries) {
        Attempt attempt = new Attempt(entries.size());
        synchronized (this) {
            pending.add(attempt);
        }
        if (entries.isEmpty()) {
            attempt.finish();
        }
        for (ConnectionEntry<?> entry : entries) {
            entry.connect(attempt);
        }
        return attempt.source.getTask();
    }

    /** One attempt to connect a set of entries. */
    final class Attempt {
        final TaskSource<Map<ApiIdentity<?>, ConnectionResult>> source = new TaskSource<>();
        final Map<ApiIdentity<?>, ConnectionResult> results = new HashMap<>();
        final int expected;

        Attempt(int expected) {
            this.expected = expected;
        }

        void report(ApiIdentity<?> key, ConnectionResult result) {
            synchronized (ApiManager.this) {
                lastResults.put(key, result);
                if (source.getTask().isComplete()) {
                    return;
                }
                results.put(key, result);
                if (results.size() < expected) {
                    return;
                }
            }
            finish();
        }

        void finish() {
            synchronized (ApiManager.this) {
                pending.remove(this);
            }
            source.trySetResult(new HashMap<>(results));
        }
    }
}
