package vendor.sdk.mobile.services.internal.analytics;

import app.sdk.services.core.analytics.service.CompletionRunnable;

/**
 * Times the hits of a connection: start marks when the last one went out.
 */
public final class HitQueue {
    private final CompletionRunnable.Clock clock;
    public volatile long startTime;

    public HitQueue(CompletionRunnable.Clock clock) {
        this.clock = clock;
    }

    public void start() {
        startTime = clock.currentTimeMillis();
    }
}
