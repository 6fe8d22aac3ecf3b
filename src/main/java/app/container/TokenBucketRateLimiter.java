/*
 * tryAcquire applies the spacing check first, then adds fractional permits for the time elapsed,
 * then spends one whole permit; all reads and writes of permits and lastRequestTime happen under
 * lock.
 */
package app.container;

import com.google.android.gms.common.util.Clock;

import app.common.util.ThreadSafe;

/**
 * Rate limiter holding at most {@code maxPermits} permits, refilled at one permit per
 * {@code refillInterval} milliseconds as measured by the supplied {@link Clock}.
 *
 * <p>A call arriving less than {@code minIntervalMs} milliseconds after the last call that
 * passed this spacing check is rejected.
 */
@ThreadSafe
public final class TokenBucketRateLimiter implements RateLimiter {
    public final Object lock = new Object();
    public double permits;
    public long lastRequestTime;
    public final int maxPermits;
    public final Clock clock;
    public final long refillInterval;
    public final long minIntervalMs;
    public final String callName;

    public TokenBucketRateLimiter(
            int maxPermits, int refillInterval, long refillAmount, long set2, String callName, Clock clock) {
        // The limits come from constants rather than the arguments: five permits at most, one to
        // start, 900000 ms per permit and 5000 ms spacing.
        this.maxPermits = 5;
        this.permits = Math.min(1, 5);
        this.refillInterval = 900000L;
        this.minIntervalMs = 5000L;
        this.callName = callName;
        this.clock = clock;
    }

    @Override
    public boolean tryAcquire() {
        synchronized (lock) {
            long current = clock.currentTimeMillis();
            // lastRequestTime starts at 0, so the first call passes whenever the clock reads at
            // least 5000 ms.
            if (current - lastRequestTime < minIntervalMs) {
                ContainerLog.warn(new StringBuilder(34 + String.valueOf(callName).length()).append("Excessive ").append(callName).append(" detected; call ignored.").toString());
                return false;
            } else {
                if (permits < maxPermits) {
                    double elapsedTimeMillis = Double.valueOf(current - lastRequestTime);
                    // Refill is fractional: 450000 ms elapsed adds 0.5, so a bucket at 0.5 reaches
                    // 1.0 and the call succeeds.
                    double cachedTime = elapsedTimeMillis / refillInterval;
                    if (cachedTime > 0.0) {
                        permits = Math.min(maxPermits, permits + cachedTime);
                    }
                }
                // This is set before the permit check, so a call refused for lack of permits still
                // restarts the spacing window.
                lastRequestTime = current;
                if (permits >= 1.0) {
                    permits -= 1.0;
                    return true;
                } else {
                    ContainerLog.warn(new StringBuilder(34 + String.valueOf(callName).length()).append("Excessive ").append(callName).append(" detected; call ignored.").toString());
                    return false;
                }
            }
        }
    }
}
