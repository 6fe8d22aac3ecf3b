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

    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public void register(BasePendingResult<?> result) {
        pendingResults.add(result);
    }

    /** Fails the results still pending and forgets them. */
    public void release() {
        synchronized (pendingResults) {
            for (BasePendingResult<?> result : pendingResults) {
                result.forceFailureUnlessReady(new Status(8, "The client was disconnected"));
            }
            pendingResults.clear();
        }
    }
}
