package app.core.util.async.tasks;

import androidx.annotation.NonNull;

/**
 * Represents a task source wrapping the completion source for creation of tasks.
 *
 * @param <TResult> the type of the inner task object.
 */
@SuppressWarnings({"unused"})
public class TaskSource<TResult> {

    // getTask returns this same object rather than a copy, so the task and every setter here share
    // one completion state.
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public TaskSource() {
    }

    // creates a new instance and registers a listener for it on the cancellation token
    public TaskSource(@NonNull final CancellationToken cancellationToken) {
        // task is already assigned at this point, because field initializers run
        // before the constructor body.
        cancellationToken.whenComplete(new CancelTaskSource(this));
    }

    // returns the completion source of the given task source
    public static TaskImpl getTaskImpl(final TaskSource source) {
        return source.task;
    }

    // tries to set the result
    public boolean trySetResult(final TResult result) {
        return task.trySetResult(result);
    }

    // returns the task which can be awaited
    @NonNull
    public Task<TResult> getTask() {
        return task;
    }

    // sets the result
    public void setResult(final TResult result) {
        task.setResult(result);
    }

    // tries to set the exception
    public boolean trySetException(@NonNull final Exception exception) {
        return task.trySetException(exception);
    }

    // sets the exception
    public void setException(@NonNull final Exception exception) {
        task.setException(exception);
    }
}
