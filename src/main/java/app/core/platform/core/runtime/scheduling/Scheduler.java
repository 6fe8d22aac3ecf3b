package app.core.platform.core.runtime.scheduling;

/** Runs scheduled work. */
public interface Scheduler {
    /** Work that gives a result. */
    interface Task {
        Object execute();
    }
}
