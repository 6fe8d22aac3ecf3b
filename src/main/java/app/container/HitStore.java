package app.container;

import com.google.android.gms.common.util.Clock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hits waiting to be dispatched, by id, with the time each is next due.
 */
public final class HitStore {
    public final Map<Long, Long> dueTimes = new ConcurrentHashMap<>();
    private final Clock clock;

    public HitStore(Clock clock) {
        this.clock = clock;
    }

    public static Clock clock(HitStore store) {
        return store.clock;
    }

    public static void removeHit(HitStore store, long hitId) {
        store.dueTimes.remove(hitId);
    }

    public static void scheduleRetry(HitStore store, long hitId, long time) {
        store.dueTimes.put(hitId, time);
    }
}
