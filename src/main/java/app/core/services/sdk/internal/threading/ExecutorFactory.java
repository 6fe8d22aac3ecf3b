/*
 * A single shared factory builds fixed-size thread pools and wraps them so callers cannot cast
 * back to the pool and change its size or settings.
 */
package app.core.services.sdk.internal.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Makes the shared executors; the priority is a hint that the plain JVM threads do not take.
 */
public final class ExecutorFactory {

    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public static ExecutorFactory getExecutor() {
        return INSTANCE;
    }

    public ExecutorService createExecutor(int threads, ThreadFactory threadFactory, int priority) {
        // Core and maximum size are both threads and the queue is unbounded, so the pool never
        // grows past threads and extra tasks wait in the queue; threads below 1 makes the
        // constructor throw.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threadFactory);
        // Lets even core threads end after 60 idle seconds, so an unused pool holds no threads and
        // starts new ones on demand.
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(executor);
    }

    public ScheduledExecutorService newScheduledExecutor(int threads, ThreadFactory threadFactory, int priority) {
        // Unlike createExecutor, this pool keeps its core threads alive while idle.
        return Executors.unconfigurableScheduledExecutorService(new ScheduledThreadPoolExecutor(threads, threadFactory));
    }
}
