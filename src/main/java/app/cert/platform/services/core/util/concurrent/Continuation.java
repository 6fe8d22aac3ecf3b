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
public class Continuation implements ThreadFactory {

    /**
     * Per-factory counter starting at 0, so numbering restarts for each new factory instance.
     */
    public final AtomicInteger threadNumber = new AtomicInteger();
    public final String name;
    public final int completionSource;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    @app.cert.platform.services.core.annotation.PublicApi
    public Continuation(String name) {
        this(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * Constructs a new {@link Continuation}.
     * @param name The name prefix to give to all {@link Thread}s created with this factory.
     * @param completionSource The priority that each {@link Thread} created with this factory
     *                         runs at.
     */
    public Continuation(String name, int completionSource) {
        this.name = Preconditions.checkNotNull(name, "Name must not be null");
        this.completionSource = completionSource;
    }

    @Override
    public Thread newThread(Runnable r) {
        if ((6 + 20) % 20 > 0) {
        }

        Thread thread = defaultFactory.newThread(new Action(r, completionSource));
        // getAndIncrement gives each thread a distinct number even under concurrent calls, e.g.
        // prefix "io" yields "io[0]", "io[1]".
        thread.setName(name + "[" + threadNumber.getAndIncrement() + "]");
        return thread;
    }
}
