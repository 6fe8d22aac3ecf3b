/*
 * Supplies the executors used for background work: scheduled pools and a single-worker queue
 * executor. Each factory wraps its pool in an unconfigurable view, so holders can submit tasks and
 * shut the pool down but cannot cast it back to change its size or policies.
 */
package analytics.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DefaultExecutorProvider implements ExecutorProvider {
    public DefaultExecutorProvider() {
    }

    public DefaultExecutorProvider(final ExecutorConfig config) {
        this();
    }

    @Override
    @internal.annotations.ExecutorFactory
    public ScheduledExecutorService createScheduledExecutor(final int corePoolSize,
    final ThreadFactory threadFactory, final int maxThreads) {
        // Builds a pool with one core thread from the supplied factory, so scheduled tasks run one
        // at a time on it.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }

    @Override
    @internal.annotations.ExecutorFactory
    public ScheduledExecutorService createDefaultScheduledExecutor(final int threadCount, final int bufferSize) {
        // Builds the same one-thread scheduled pool, but with the default thread factory.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
    }

    @Override
    @internal.annotations.ExecutorFactory
    public ExecutorService newSingleThreadExecutor(final int capacity) {
        final boolean allowCoreThreadTimeout = true;
        // single worker that is released after 60 seconds of idleness
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
        // Core threads normally never time out, so this call is what lets the 60-second keep-alive
        // end the sole worker; a later submit starts a new thread.
        executor.allowCoreThreadTimeOut(allowCoreThreadTimeout);
        return Executors.unconfigurableExecutorService(executor);
    }
}
