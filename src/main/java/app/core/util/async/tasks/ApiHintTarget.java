package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Connects a finished task to a continuation run on the given executor and reports the outcome
 * through the completion source.
 */
public final class ApiHintTarget<TResult, TContinuationResult>
        implements Action, AdvertisingIdStub, HostCallback< TContinuationResult >, CompleteListener< TResult > {
    public final CommonCallbacks<TResult, TContinuationResult> continuation;
    public final TaskImpl<TContinuationResult> completionSource;
    public final Executor executor;

    public ApiHintTarget( @NonNull final  Executor                                              executor,
                          @NonNull final  CommonCallbacks<TResult, TContinuationResult>       continuation,
                          @NonNull final  TaskImpl< TContinuationResult > completionSource ) {
        this.executor            = executor;
        this.continuation     = continuation;
        this.completionSource = completionSource;
    }

    public static CommonCallbacks getContinuation( final ApiHintTarget target ) {
        return target.continuation;
    }

    @Override
    public final void setResult(final TContinuationResult result ) {
        this.completionSource.setResult( result );
    }

    @Override
    public final void setException( @NonNull final Exception e ) {
        this.completionSource.setException( e );
    }

    @Override
    public final void cancel() {
        // Cancelling is never supported here, and callers must not rely on it.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onComplete( @NonNull final Task<TResult> task ) {
        // Does not act on the calling thread: this target and the task are handed to the executor.
        this.executor.execute( new ContinuationRunnable(this, task) );
    }

    @Override
    public final void run() {
        // Completes the source directly, without a result value.
        this.completionSource.trySetCanceled();
    }
}
