/*
 * Wraps an OnCompleteListener so that it can be detached. Each completion, whatever its outcome,
 * queues a CompleteDispatchRunnable on the executor. Cancel clears the listener under the lock, so
 * pending and later dispatches do nothing.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class OnCompleteListenerHolder<TResult> implements CompleteListener<TResult> {
    @GuardedBy("mLock")
    public OnCompleteListener<TResult> listener;
    public final Executor executor;
    public final Object lock = new Object();


    public OnCompleteListenerHolder(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnCompleteListener getListener(OnCompleteListenerHolder holder) {
        return holder.listener;
    }

    public static Object getLock(OnCompleteListenerHolder holder) {
        return holder.lock;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // The null check runs under the lock, but the queueing happens outside it. The runnable
        // checks again, so a cancel in between still suppresses the callback.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompleteDispatchRunnable(this, task));
    }
    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
