/*
 * Wraps an OnFailureListener so that only failed completions reach it. Each failed task queues a
 * FailureDispatchRunnable on the executor, which passes task.getException() to the listener if
 * cancel has not cleared it.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class OnFailureListenerHolder<TResult> implements CompleteListener< TResult > {
    @GuardedBy( "mLock" ) public       OnFailureListener listener;
    public final Executor       executor;
    public final Object         lock = new Object();

    public OnFailureListenerHolder( @NonNull final Executor       executor,
                                @NonNull final OnFailureListener listener ) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnFailureListener getListener( final OnFailureListenerHolder task ) {
        return task.listener;
    }

    public static Object getLock( final OnFailureListenerHolder task ) {
        return task.lock;
    }

    @Override
    public final void onComplete( @NonNull final Task<TResult> task ) {
        // A task that is neither successful nor canceled counts as failed. Canceled tasks and
        // successes are both ignored here.
        if ( !task.isSuccessful() && !task.isCanceled() ) {
            synchronized (lock) {
                if ( this.listener == null ) {
                    return;
                }
            }

            this.executor.execute( new FailureDispatchRunnable(this, task) );
        }
    }

    @Override
    public final void cancel() {
        // Clearing the listener under the lock also waits for any failure callback running in
        // FailureDispatchRunnable to return.
        synchronized ( lock ) {
            this.listener = null;
        }
    }
}
