/*
 * Turns a cancel notification into cancelling the task of the wrapped TaskSource, so one
 * cancellation can be forwarded to another task.
 */
package app.core.util.async.tasks;

public final class CancelTaskSource implements OnCanceledListener {
    public final TaskSource        taskSource;

    public CancelTaskSource( final TaskSource taskSource ) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onCanceled() {
        // Cancels the task of the wrapped task source.
        final var source = TaskSource.getTaskImpl( taskSource );
        source.trySetCanceled();
    }
}
