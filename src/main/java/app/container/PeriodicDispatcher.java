package app.container;

import android.os.Handler;

/**
 * Flushes a dispatch queue every period while refreshing is on; each flush is a message carrying
 * the token, handled by the owner's CompletionCallback.
 */
public final class PeriodicDispatcher {
    public static final Object TOKEN = new Object();
    public final DispatchQueue queue;
    public final long period;
    public Handler handler;
    public boolean refreshing;

    public PeriodicDispatcher(DispatchQueue queue, long period) {
        this.queue = queue;
        this.period = period;
    }

    public static Object getToken() {
        return TOKEN;
    }

    public void flush() {
        queue.flushPending();
    }

    public static boolean isCompleted(PeriodicDispatcher factories) {
        return !factories.refreshing;
    }

    /** Schedules the next flush. */
    public static PeriodicDispatcher createToken(PeriodicDispatcher factories) {
        factories.handler.sendMessageDelayed(factories.handler.obtainMessage(1, TOKEN), factories.period);
        return factories;
    }

    public static boolean getState(PeriodicDispatcher factories) {
        return factories.refreshing;
    }

    public void notifyRefreshing(boolean refreshing, boolean wasRefreshing) {
        this.refreshing = refreshing;
        if (refreshing && !wasRefreshing) {
            createToken(this);
        }
    }
}
