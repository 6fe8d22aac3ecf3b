/*
 * One shared instance hands out scheduled thread pools; each create call builds a fresh pool with
 * the given core thread count and factory, which the caller owns and must shut down.
 */
package app.internal.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/** Creates scheduled executors. */
public final class ExecutorRegistry {
    public static final ExecutorRegistry INSTANCE = new ExecutorRegistry();

    public static ExecutorRegistry getInstance() {
        return INSTANCE;
    }

    public ScheduledExecutorService create(int threads, ThreadFactory threadFactory) {
        return Executors.newScheduledThreadPool(threads, threadFactory);
    }
}
