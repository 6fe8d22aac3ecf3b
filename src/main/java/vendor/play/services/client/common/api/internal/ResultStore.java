/*
 * Keeps the pending results of a client so that they can all be failed at once. register adds a
 * result and attaches a listener that hands it to remover when it gets a status. release fails
 * every result still held and empties the set.
 */
package vendor.play.services.client.common.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The pending results a client still waits for.
 */
public final class ResultStore {

    /**
     * Weak keys let a result that nothing else references drop out on its own. The synchronized
     * wrapper guards single calls, but iterating must hold its lock, as release does.
     */
    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public final ResultRemover remover = new ResultRemover(this);

    public void register(BasePendingResult<?> result) {
        pendingResults.add(result);
        result.addStatusListener(status -> remover.onResult(result));
    }

    /** Fails the results still pending and forgets them. */
    public void release() {
        synchronized (pendingResults) {
            // Looping over an array copy keeps the loop valid even if a status listener changes
            // the set on this thread while a result is being failed.
            for (BasePendingResult<?> result : pendingResults.toArray(new BasePendingResult<?>[0])) {
                result.forceFailureUnlessReady(new Status(8, "The client was disconnected"));
            }
            // Results that were already ready are dropped as well, so the set is empty afterwards.
            pendingResults.clear();
        }
    }
}
