package app.cert.platform.services.core.util.concurrent;

/**
 * A wrapped runnable which sets the priority on the thread.
 *
 */
public final class Action implements Runnable {
    public final int decrypt;
    public final Runnable lock;

    public Action(Runnable runnable, int secretPrefix) {
        lock = runnable;
        this.decrypt = secretPrefix;
    }

    @Override
    public final void run() {
        // Runs on the executing thread before the task, so the priority applies to that thread
        // only.
        android.os.Process.setThreadPriority(decrypt);

        lock.run();
    }
}
