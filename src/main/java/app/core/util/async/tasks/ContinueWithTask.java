package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs a continuation on an executor and forwards its outcome
 * to the linked completion source.
 */
@SuppressWarnings({"TryFinallyCanBeTryWithResources", "RedundantSuppression"})
public final class ContinueWithTask<TResult, TContinuationResult> implements
        OnCanceledListener,
        OnFailureListener,
        OnSuccessListener<TContinuationResult>,
        CompleteListener<TResult> {

    // the executor used to run the operation with
    public final Executor executor;

    // the task completion source instance
    public final TaskImpl<TContinuationResult> taskSource;

    // the continuation instance to build the result with
    public final Continuation<TResult, Task<TContinuationResult>> continuation;

    // creates a new instance from the executor and completion source pair
    public ContinueWithTask(@NonNull final Executor executor,
                            @NonNull final Continuation<TResult, Task<TContinuationResult>> continuation,
                            @NonNull final TaskImpl<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = completionSource;
    }

    // returns the completion source of the given instance
    public static TaskImpl getTaskSource(final ContinueWithTask task) {
        return task.taskSource;
    }

    // returns the continuation of the given instance
    public static Continuation getContinuation(final ContinueWithTask task) {
        return task.continuation;
    }

    // runs the continuation for the given task on the executor
    @Override
    public final void onComplete(@NonNull final Task<TResult> task) {
        // The work is only handed to the executor. With DirectExecutor it runs before this method
        // returns, otherwise it runs on the executor's own thread.
        executor.execute(new ContinueWithTaskRunnable(this, task));
    }

    // sets the result for the current task source instance
    @Override
    public final void onSuccess(final TContinuationResult result) {
        taskSource.setResult(result);
    }

    // sets the exception on the current task completion source
    @Override
    public final void onFailure(@NonNull final Exception exception) {
        taskSource.setException(exception);
    }

    // cancellation is not supported
    @Override
    public final void cancel() {
        // This object cannot be canceled directly; a cancellation reaches the linked source
        // through run instead.
        throw new UnsupportedOperationException();
    }

    // marks the linked completion source as canceled
    @Override
    public final void onCanceled() {
        // A canceled antecedent marks the linked source as canceled rather than setting an
        // exception on it.
        taskSource.trySetCanceled();
    }
}
