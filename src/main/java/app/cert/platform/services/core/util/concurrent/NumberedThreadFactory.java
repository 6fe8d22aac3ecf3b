package app.cert.platform.services.core.util.concurrent;

import app.core.util.async.common.internal.Preconditions;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that names Threads using a given prefix.
 *
 */
@app.cert.platform.services.core.annotation.PublicApi
public class NumberedThreadFactory implements ThreadFactory {

    /**
     * Per-factory counter starting at 0, so numbering restarts for each new factory instance.
     */
    public final AtomicInteger threadNumber = new AtomicInteger();
    public final String name;
    public final int priority;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    @app.cert.platform.services.core.annotation.PublicApi
    public NumberedThreadFactory(String name) {
        this(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * Constructs a new {@link NumberedThreadFactory}.
     * @param name The name prefix to give to all {@link Thread}s created with this factory.
     * @param priority The priority that each {@link Thread} created with this factory
     *                         runs at.
     */
    public NumberedThreadFactory(String name, int priority) {
        this.name = Preconditions.checkNotNull(name, "Name must not be null");
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r, priority));
        // getAndIncrement gives each thread a distinct number even under concurrent calls, e.g.
        // prefix "io" yields "io[0]", "io[1]".
        thread.setName(name + "[" + threadNumber.getAndIncrement() + "]");
        return thread;
    }
}
