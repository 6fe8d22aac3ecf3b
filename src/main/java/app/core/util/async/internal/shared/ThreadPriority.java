package app.core.util.async.internal.shared;

/**
 * Thread priorities for the executors ExecutorFactory makes.
 */
public final class ThreadPriority {

    public static final int DEFAULT = 0;

    private ThreadPriority() {
    }
}
