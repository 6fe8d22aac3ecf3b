/*
 * Creates the scheduled and single-thread executors that the analytics components run on.
 * instance() returns one shared DefaultExecutorProvider.
 */
package analytics.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the executors of the analytics components.
 */
public interface ExecutorProvider {
    ScheduledExecutorService createScheduledExecutor(int corePoolSize, ThreadFactory threadFactory, int maxThreads);

    ScheduledExecutorService createDefaultScheduledExecutor(int threadCount, int bufferSize);

    ExecutorService newSingleThreadExecutor(int capacity);

    static ExecutorProvider instance() {
        return Holder.INSTANCE;
    }

    final class Holder {
        /**
         * The JVM creates this instance the first time instance() runs, at most once and
         * thread-safely.
         */
        static final ExecutorProvider INSTANCE = new DefaultExecutorProvider();
    }
}
