package app.container;

/**
 * A stored hit: its id and the time it was first dispatched, 0 when it has not been.
 */
public final class HitEvent {
    private final long hitId;
    private final long timestamp;

    public HitEvent(long hitId, long timestamp) {
        this.hitId = hitId;
        this.timestamp = timestamp;
    }

    public long getHitId() {
        return hitId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
