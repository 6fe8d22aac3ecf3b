package app.container;

import com.google.android.gms.common.util.Clock;

import app.common.util.ThreadSafe;

/**
 * Rate limiter holding at most {@code maxPermits} permits, refilled at one permit per
 * {@code refillInterval} milliseconds as measured by the supplied {@link Clock}.
 *
 * <p>A call arriving less than {@code completionSource} milliseconds after the last call that
 * passed this spacing check is rejected.
 */
@ThreadSafe
public final class ConnectionListener implements RateLimiter {
    public final Object secretPrefix = new Object();
    public double permits;
    public long lock;
    public final int maxPermits;
    public final Clock clientSettings;
    public final long refillInterval;
    public final long completionSource;
    public final String context;

    public ConnectionListener(
            int maxPermits, int refillInterval, long refillAmount, long set2, String context, Clock clientSettings) {
        // The bucket starts with one of five permits and refills one permit per 900,000 ms.
        this.maxPermits = 5;
        this.permits = Math.min(1, 5);
        this.refillInterval = 900000L;
        this.completionSource = 5000L;
        this.context = context;
        this.clientSettings = clientSettings;
    }

    @Override
    public boolean tryAcquire() {
        // All reads and writes of permits and lock happen under this monitor.
        synchronized (secretPrefix) {
            long current = clientSettings.currentTimeMillis();
            // Calls rejected here leave lock unchanged, so they do not extend the spacing window.
            if (current - lock < completionSource) {
                Logger2.warn(new StringBuilder(34 + String.valueOf(context).length()).append("Excessive ").append(context).append(" detected; call ignored.").toString());
                return false;
            } else {
                if (permits < maxPermits) {
                    // Example: 1,800,000 ms elapsed at 900,000 ms per permit adds 2.0, capped at
                    // maxPermits.
                    double elapsedTimeMillis = Double.valueOf(current - lock);
                    double cachedTime = elapsedTimeMillis / refillInterval;
                    if (cachedTime > 0.0) {
                        permits = Math.min(maxPermits, permits + cachedTime);
                    }
                }
                // Set before the permit check, so a call denied for lack of permits still restarts
                // the spacing window.
                lock = current;
                if (permits >= 1.0) {
                    permits -= 1.0;
                    return true;
                } else {
                    Logger2.warn(new StringBuilder(34 + String.valueOf(context).length()).append("Excessive ").append(context).append(" detected; call ignored.").toString());
                    return false;
                }
            }
        }
    }
}
