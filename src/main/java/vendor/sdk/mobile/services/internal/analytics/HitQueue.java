package vendor.sdk.mobile.services.internal.analytics;

import com.google.android.gms.common.util.Clock;

/**
 * Times the hits of a connection: start marks when the last one went out.
 */
public final class HitQueue {
    private final Clock clock;
    public volatile long startTime;

    public HitQueue(Clock clock) {
        this.clock = clock;
    }

    public void start() {
        startTime = clock.currentTimeMillis();
    }
}
