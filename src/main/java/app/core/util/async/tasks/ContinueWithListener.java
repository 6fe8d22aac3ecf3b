/*
 * Registered on a source task, it turns the task's completion into a ContinueWithRunnable queued
 * on the given executor. That runnable applies the continuation and settles the held TaskImpl with
 * a result, an exception or a cancellation. The static getters give the runnable access to both
 * fields.
 */
package app.core.util.async.tasks;

import java.util.concurrent.Executor;

import androidx.annotation.NonNull;

public final class ContinueWithListener<TResult, TContinuationResult> implements CompleteListener<TResult> {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> task;

    public ContinueWithListener(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation, @NonNull TaskImpl<TContinuationResult> listener) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = listener;
    }

    public static Continuation getContinuation(ContinueWithListener wrapper) {
        return wrapper.continuation;
    }

    public static TaskImpl getTask(ContinueWithListener wrapper) {
        return wrapper.task;
    }

    @Override
	public final void onComplete(@NonNull Task<TResult> task) {
        executor.execute(new ContinueWithRunnable(this, task));
    }

    /**
     * Once registered, this listener cannot be detached; cancel always throws
     * UnsupportedOperationException.
     */
    @Override
	public final void cancel() {
        throw new UnsupportedOperationException();
    }
}
