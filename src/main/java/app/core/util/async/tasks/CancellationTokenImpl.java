/*
 * Cancellation token backed by a Void task: finish completes the task with null, isDone reports
 * whether it has completed, and whenComplete attaches actions that run when it succeeds.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

public final class CancellationTokenImpl extends CancellationToken {
    public final TaskImpl<Void> task = new TaskImpl<>();

    /**
     * Completes the source.
     */
    public final void finish() {
        this.task.trySetResult( null );
    }

    @Override
    public final boolean isDone() {
        return this.task.isComplete();
    }

    @Override
    public final CancellationToken whenComplete(
            @NonNull final OnCanceledListener      action
    ) {
        // The listener is attached with the main-thread executor, which posts to the main looper
        // rather than running inline.
        this.task.addOnSuccessListener(TaskExecutors.mainThread, new CancellationListener(this, action));
        return this;
    }
}
