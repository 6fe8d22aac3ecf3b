package app.core.util.async.tasks;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import app.core.util.async.common.internal.Preconditions;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Completion is one-way: isComplete goes from false to true once, through exactly one of
 * setResult, trySetResult, setException, trySetException or trySetCanceled. The result and the
 * exception are written only in that same locked step.
 */
public final class TaskImpl<TResult> extends Task<TResult> {

    public final Object mLock = new Object();
    public final CompletionQueue<TResult> listenerQueue = new CompletionQueue<>();
    @GuardedBy("mLock")
    public boolean isComplete;
    /**
     * Volatile so isCanceled() can read it without taking mLock. It is only written inside the
     * locked completion step of trySetCanceled.
     */
    public volatile boolean isCanceled;
    @GuardedBy("mLock")
    public TResult result;
    @GuardedBy("mLock")
    public Exception exception;

    @GuardedBy("mLock")
    private final void ensureComplete() {
        Preconditions.checkState(this.isComplete, "Task is not yet complete");
    }

    @GuardedBy("mLock")
    private final void ensureNotComplete() {
        Preconditions.checkState(!this.isComplete, "Task is already complete");
    }

    /**
     * Notifies the queued listeners once the Task is complete.
     */
    private final void dispatchIfComplete() {
        // Completion is checked under the lock, but the drain runs outside it, so listeners never
        // run while mLock is held.
        synchronized (this.mLock) {
            if (!this.isComplete) {
                return;
            }
        }
        // Callers enqueue before calling this, so no listener is lost. If completion lands after
        // the enqueue, either the completing thread or this call drains it.
        this.listenerQueue.drain(this);
    }

    @GuardedBy("mLock")
    private final void ensureNotCanceled() {
        if (this.isCanceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Activity activity,
            @NonNull OnFailureListener listener) {
        // Activity-scoped: the same listener goes both into the queue and into the activity's
        // callback list, so the activity's onStop can cancel it.
        OnFailureListenerHolder<TResult> listenerTask = new OnFailureListenerHolder<>(TaskExecutors.mainThread, listener);
        this.listenerQueue.enqueue(listenerTask);
        ListenerLifecycleCallback.getOrCreate(activity).addCallback(listenerTask);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        return this.addOnFailureListener(TaskExecutors.mainThread, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        this.listenerQueue.enqueue(new OnFailureListenerHolder<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    /**
     * Sets the result of the Task with {@code result} if the Task has not already been completed. If
     * it has already been completed, the call to {@code trySetResult} fails.
     *
     * @return {@code true} if the trySetResult call succeeded, or {@code false} if it failed because
     *         the task is already completed.
     */
    public final boolean trySetResult(TResult tResult) {
        // The state is set inside the lock and listeners are drained after leaving it. A second
        // completion attempt returns false and never drains twice.
        synchronized (this.mLock) {
            if (this.isComplete) {
                return false;
            }
            this.isComplete = true;
            this.result = tResult;
        }
        this.listenerQueue.drain(this);
        return true;
    }

    @Override
    public final <X extends Throwable> TResult getResult(@NonNull Class<X> cls) throws X {
        Object obj;
        synchronized (this.mLock) {
            // A canceled task is complete with no exception stored, so the cancel check must come
            // before the exception checks. It then throws CancellationException rather than
            // returning a null result.
            this.ensureComplete();
            this.ensureNotCanceled();
            // An exception of the caller's requested type is rethrown as is. Any other stored
            // exception is wrapped in RuntimeExecutionException.
            if (cls.isInstance(this.exception)) {
                throw cls.cast(this.exception);
            } else if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            } else {
                obj = this.result;
            }
        }
        return (TResult) obj;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        this.listenerQueue.enqueue(new OnCompleteListenerHolder<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    /**
     * Adds a listener that is called on the main thread.
     *
     * @return this Task.
     */
    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        return this.addOnCompleteListener(TaskExecutors.mainThread, listener);
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(@NonNull SuccessContinuation<TResult, TContinuationResult> continuation) {
        return this.onSuccessTask(TaskExecutors.mainThread, continuation);
    }

    /**
     * Returns an exception if one was set for this Task. If the Task has not completed, or completed
     * successfully, it will return {@code null}.
     */
    @Nullable
    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.mLock) {
            // Also null for a canceled task, since cancellation stores no exception.
            exception = this.exception;
        }
        return exception;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        // The returned task completes only when the enqueued ContinueWithTask runs after this task
        // completes.
        TaskImpl task = new TaskImpl<>();
        this.listenerQueue.enqueue(new ContinueWithTask<>(executor, continuation, task));
        this.dispatchIfComplete();
        return task;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        return this.continueWithTask(TaskExecutors.mainThread, continuation);
    }

    /**
     * Sets a failure listener for a particular Activity.
     * <p>
     * The listener will be canceled if the activity is stopped.
     * <p>
     * The listener will be called on the main thread.
     *
     * @return this Task.
     */
    @Override
    @NonNull
    public final Task<TResult> addOnCanceledListener(@NonNull Activity activity, @NonNull OnCanceledListener listener) {
        OnCanceledListenerHolder<TResult> wrapper = new OnCanceledListenerHolder<>(TaskExecutors.mainThread, listener);

        this.listenerQueue.enqueue(wrapper);
        ListenerLifecycleCallback.getOrCreate(activity).addCallback(wrapper);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCanceledListener(@NonNull OnCanceledListener listener) {
        return this.addOnCanceledListener(TaskExecutors.mainThread, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCanceledListener(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        this.listenerQueue.enqueue(new OnCanceledListenerHolder<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    /**
     * Sets the exception of the Task. If it has already been completed, the call fails.
     */
    public final void setException(@NonNull Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.mLock) {
            // Unlike trySetException, a second completion here fails the precondition check
            // instead of returning false.
            this.ensureNotComplete();
            this.isComplete = true;
            this.exception = exception;
        }
        this.listenerQueue.drain(this);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Activity activity, @NonNull OnCompleteListener<TResult> listener) {
        OnCompleteListenerHolder holder = new OnCompleteListenerHolder<>(TaskExecutors.mainThread, listener);
        this.listenerQueue.enqueue(holder);
        ListenerLifecycleCallback.getOrCreate(activity).addCallback(holder);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl task = new TaskImpl<>();
        // The new task is completed by ContinueWithListener once this task finishes. It
        // is handed back before that happens.
        this.listenerQueue.enqueue(new ContinueWithListener<>(executor, continuation, task));
        this.dispatchIfComplete();
        return task;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Continuation<TResult, TContinuationResult> continuation) {
        return this.continueWith(TaskExecutors.mainThread, continuation);
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl task = new TaskImpl<>();
        this.listenerQueue.enqueue(new OnSuccessTaskListener<>(executor, continuation, task));
        this.dispatchIfComplete();
        return task;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        return this.addOnSuccessListener(TaskExecutors.mainThread, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        this.listenerQueue.enqueue(new OnSuccessListenerHolder<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    /**
     * Returns true if the Task was completed successfully.
     */
    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.mLock) {
            // Cancellation marks the task complete, so isComplete alone does not mean success. A
            // null exception plus not canceled does.
            z = this.isComplete && !this.isCanceled && this.exception == null;
        }
        return z;
    }

    /**
     * Returns true if the Task has completed (successfully or otherwise).
     */
    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.mLock) {
            z = this.isComplete;
        }
        return z;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener) {
        OnSuccessListenerHolder holder = new OnSuccessListenerHolder<>(TaskExecutors.mainThread, listener);
        this.listenerQueue.enqueue(holder);
        ListenerLifecycleCallback.getOrCreate(activity).addCallback(holder);
        this.dispatchIfComplete();
        return this;
    }

    /**
     * Returns true if the Task was canceled before it completed normally.
     */
    @Override
    public final boolean isCanceled() {
        // Read without mLock; the volatile field makes a cancel from another thread visible.
        return this.isCanceled;
    }

    @Override
    public final TResult getResult() {
        Object obj;
        synchronized (this.mLock) {
            this.ensureComplete();
            this.ensureNotCanceled();
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            obj = this.result;
        }
        return (TResult) obj;
    }

    /**
     * Sets the result of the Task with {@code result} if the Task has not already been completed. If
     * it has already been completed, the call fails.
     */
    public final void setResult(TResult tResult) {
        synchronized (this.mLock) {
            // Like setException, completing an already complete task, including a canceled one,
            // fails the precondition check.
            this.ensureNotComplete();
            this.isComplete = true;
            this.result = tResult;
        }
        this.listenerQueue.drain(this);
    }

    /**
     * Sets the exception of the Task if the Task has not already been completed.
     *
     * @return {@code true} if the trySetException call succeeded, or {@code false} if it failed
     *         because the task is already completed.
     */
    public final boolean trySetException(@NonNull Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (this.mLock) {
            if (this.isComplete) {
                return false;
            }
            this.isComplete = true;
            this.exception = exception;
        }
        this.listenerQueue.drain(this);
        return true;
    }

    /**
     * Cancels the Task if it has not already been completed.
     * <p>
     * If this Task is already complete or canceled, this method returns false.
     */
    public final boolean trySetCanceled() {
        synchronized (this.mLock) {
            if (this.isComplete) {
                return false;
            }
            // Cancellation counts as completion: later setResult or setException calls fail, and
            // the try variants return false.
            this.isComplete = true;
            this.isCanceled = true;
        }
        this.listenerQueue.drain(this);
        return true;
    }

    public static class ListenerLifecycleCallback extends LifecycleCallback {
        /**
         * Weak references, so this per-activity callback does not keep listeners alive. Entries
         * cleared by the collector are skipped.
         */
        public final List<WeakReference<CompleteListener<?>>> callbacks = new ArrayList<>();

        /**
         * Returns the callback registered for the activity, creating and registering it if needed.
         */
        public static ListenerLifecycleCallback getOrCreate(Activity activity) {
            LifecycleFragment fragment = LifecycleCallback.getFragment(activity);

            // The shared key means one callback per fragment, reused by every activity-scoped
            // listener.
            ListenerLifecycleCallback callback = fragment.getCallbackOrNull("TaskOnStopCallback", ListenerLifecycleCallback.class);

            if (callback == null) {
                // The constructor registers itself under the same key, so the next call finds this
                // instance instead of making another.
                return new ListenerLifecycleCallback(fragment);
            }
            return callback;
        }

        public ListenerLifecycleCallback(LifecycleFragment fragment) {
            super(fragment);
            // Registration must use the key that getOrCreate looks up, or each call would create a
            // fresh callback.
            this.mLifecycleFragment.addCallback("TaskOnStopCallback", this);
        }

        @Override
        @MainThread
        public void onStop() {
            // Locked because addCallback can run on any thread while this runs on the main thread.
            synchronized (this.callbacks) {
                for (WeakReference reference : this.callbacks) {
                    CompleteListener listener = (CompleteListener) reference.get();
                    if (listener != null) {
                        // Each listener still reachable is canceled. Clearing the list afterwards
                        // means a later run will not cancel them again.
                        listener.cancel();
                    }
                }
                this.callbacks.clear();
            }
        }

        public final <T> void addCallback(CompleteListener<T> listener) {
            synchronized (this.callbacks) {
                // Only a weak reference is stored; the queue in TaskImpl holds the strong one.
                this.callbacks.add(new WeakReference(listener));
            }
        }
    }
}
