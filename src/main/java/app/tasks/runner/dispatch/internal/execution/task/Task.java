package app.tasks.runner.dispatch.internal.execution.task;

/** A unit of work that gives a result. */
public interface Task {
    Object execute();
}
