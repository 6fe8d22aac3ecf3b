package app.tasks.runner.dispatch.internal.guard;

/** Runs tasks one at a time. */
public class TaskGuard {
    /** Work run under the guard. */
    public interface Task {
        Object execute();
    }

    public synchronized Object run(Task task) {
        return task.execute();
    }
}
