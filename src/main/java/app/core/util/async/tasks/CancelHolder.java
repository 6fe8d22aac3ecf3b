package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class CancelHolder<TResult> implements CompleteListener<TResult> {
    @GuardedBy("mLock")
    public HostCallback<? super TResult> listener;
    public final Executor          executor;
    public final Object            lock = new Object();

    public CancelHolder(
            @NonNull final Executor                  executor,
            @NonNull final HostCallback<? super TResult> resourceRegistry
    ) {
        this.executor = executor;
        this.listener = resourceRegistry;
    }

    public static HostCallback getListener( final CancelHolder holder ) {
        return holder.listener;
    }

    public static Object getLock( final CancelHolder holder ) {
        return holder.lock;
    }

    @Override
    public final void onComplete( @NonNull final Task<TResult> task ) {
        // Only successful tasks are forwarded, and failed or canceled ones are dropped.
        if ( task.isSuccessful() ) {
            // The check is locked since cancel may clear the listener concurrently. Execute is
            // called outside the lock, so a later cancel does not stop this dispatch.
            synchronized ( lock ) {
                if ( this.listener == null ) {
                    return;
                }
            }

            this.executor.execute( new CancelDispatchRunnable(this, task) );
        }
    }

    @Override
    public final void cancel() {
        synchronized ( lock ) {
            // From here on onComplete returns early and no further dispatch is queued.
            this.listener = null;
        }
    }
}
