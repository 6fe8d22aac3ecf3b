package app.container;

import android.content.Context;

/**
 * When a container is refreshed: every REFRESH_PERIOD_MS after a load, and after a failure after a
 * wait that doubles with each failure in a row, up to MAX_RETRY_MS; after a server error at once
 * MAX_RETRY_MS.
 */
public final class CompletionRunnable {
    public static final long REFRESH_PERIOD_MS = 43_200_000L;
    public static final long FIRST_RETRY_MS = 60_000L;
    public static final long MAX_RETRY_MS = 3_600_000L;
    public final Context context;
    public final String containerId;
    public long nextRetry = FIRST_RETRY_MS;

    public CompletionRunnable(Context context, String containerId) {
        this.context = context;
        this.containerId = containerId;
    }

    public long timeExpired() {
        return REFRESH_PERIOD_MS;
    }

    /** A load succeeded. */
    public synchronized void build() {
        nextRetry = FIRST_RETRY_MS;
    }

    /** A load failed: the wait before the next try. */
    public synchronized long check() {
        long wait = nextRetry;
        nextRetry = Math.min(MAX_RETRY_MS, nextRetry * 2);
        return wait;
    }

    /** The server answered with an error. */
    public synchronized void value() {
        nextRetry = MAX_RETRY_MS;
    }
}
