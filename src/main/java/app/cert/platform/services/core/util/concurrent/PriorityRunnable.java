package app.cert.platform.services.core.util.concurrent;

/**
 * A wrapped runnable which sets the priority on the thread.
 *
 */
public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public final void run() {
        // Runs on the executing thread before the task, so the priority applies to that thread
        // only.
        android.os.Process.setThreadPriority(priority);

        runnable.run();
    }
}
