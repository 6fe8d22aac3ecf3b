/*
 * Wraps an OnSuccessListener so that only successful completions reach it. Each one queues a
 * SuccessDispatchRunnable on the executor, which calls onSuccess with task.getResult() if cancel
 * has not cleared the listener.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class OnSuccessListenerHolder<TResult> implements CompleteListener<TResult> {
    @GuardedBy("mLock")
    public OnSuccessListener<? super TResult> listener;
    public final Executor          executor;
    public final Object            lock = new Object();

    public OnSuccessListenerHolder(
            @NonNull final Executor                  executor,
            @NonNull final OnSuccessListener<? super TResult> listener
    ) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnSuccessListener getListener( final OnSuccessListenerHolder holder ) {
        return holder.listener;
    }

    public static Object getLock( final OnSuccessListenerHolder holder ) {
        return holder.lock;
    }

    @Override
    public final void onComplete( @NonNull final Task<TResult> task ) {
        // Failed and canceled tasks are skipped here, so getResult in the dispatch step only sees
        // successful tasks.
        if ( task.isSuccessful() ) {
            synchronized ( lock ) {
                // A canceled holder queues nothing. The lock is released before queueing, and the
                // runnable checks again.
                if ( this.listener == null ) {
                    return;
                }
            }

            this.executor.execute( new SuccessDispatchRunnable(this, task) );
        }
    }

    @Override
    public final void cancel() {
        synchronized ( lock ) {
            this.listener = null;
        }
    }
}
