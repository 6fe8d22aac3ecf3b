/*
 * Links a source task to continuationTask through a SuccessContinuation. As a completion listener
 * on the source, it queues an OnSuccessTaskRunnable on the executor. That runnable calls the
 * continuation with the source's result and then registers this same object on the task the
 * continuation returns. The success, failure and cancel callbacks copy that task's outcome into
 * continuationTask.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class OnSuccessTaskListener<TResult, TContinuationResult>
        implements OnCanceledListener, OnFailureListener, OnSuccessListener< TContinuationResult >, CompleteListener< TResult > {
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> continuationTask;
    public final Executor executor;

    public OnSuccessTaskListener( @NonNull final  Executor                                              executor,
                          @NonNull final  SuccessContinuation<TResult, TContinuationResult>       continuation,
                          @NonNull final  TaskImpl< TContinuationResult > continuationTask ) {
        this.executor            = executor;
        this.continuation     = continuation;
        this.continuationTask = continuationTask;
    }

    public static SuccessContinuation getContinuation( final OnSuccessTaskListener target ) {
        return target.continuation;
    }

    @Override
    public final void onSuccess(final TContinuationResult result ) {
        this.continuationTask.setResult( result );
    }

    @Override
    public final void onFailure( @NonNull final Exception e ) {
        this.continuationTask.setException( e );
    }

    /**
     * This listener cannot be detached from a task; cancel always throws
     * UnsupportedOperationException.
     */
    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onComplete( @NonNull final Task<TResult> task ) {
        this.executor.execute( new OnSuccessTaskRunnable(this, task) );
    }

    @Override
    public final void onCanceled() {
        // Cancellation uses trySetCanceled, while success and failure use the plain setters.
        this.continuationTask.trySetCanceled();
    }
}
