package app.core.util.async.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import androidx.annotation.NonNull;

/**
 * Passes only canceled completions to listener on executor, until cancel clears it.
 */
public final class OnCanceledListenerHolder<TResult> implements CompleteListener<TResult> {
    public final Object mLock = new Object();
    public final Executor executor;
    @GuardedBy("mLock")
    public OnCanceledListener listener;

    public OnCanceledListenerHolder(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnCanceledListener getListener(OnCanceledListenerHolder wrapper) {
        return wrapper.listener;
    }

    public static Object getLock(OnCanceledListenerHolder wrapper) {
        return wrapper.mLock;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (task.isCanceled()) {
            // The null check shares mLock with cancel; the lock is released before the runnable is
            // queued.
            synchronized (mLock) {
                // Cancelled wrappers dispatch nothing
                if (listener == null) { return;}
            }
            executor.execute(new CancelNotifier(this));
        }
    }

    @Override
	public final void cancel() {
        synchronized (mLock) {
            // Clearing listener under mLock is the cancellation; later canceled completions
            // queue nothing.
            listener = null;
        }
    }
}
