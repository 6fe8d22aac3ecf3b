package app.cert.platform.services.core.util.concurrent;

import app.core.util.async.common.internal.Preconditions;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} that gives all created threads the same name.
 *
 */
@app.cert.platform.services.core.annotation.PublicApi
public class NamedThreadFactory implements ThreadFactory {

    public final String name;
    public final int priority;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    @app.cert.platform.services.core.annotation.PublicApi
    public NamedThreadFactory(String name) {
        this(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * Constructs a new {@link NamedThreadFactory}.
     * @param name The name to give to all {@link Thread}s created with this factory.
     * @param priority The priority that each {@link Thread} created with this factory
     *                         runs at.
     */
    public NamedThreadFactory(String name, int priority) {
        this.name = Preconditions.checkNotNull(name, "Name must not be null");
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Action sets the priority from inside the new thread, because setThreadPriority only
        // affects the calling thread.
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r, priority));
        // Every thread from this factory gets this exact name, so names cannot tell threads apart.
        thread.setName(name);
        return thread;
    }
}
