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
 * setResult, trySetResult, setException, trySetException or trySetCanceled. The result in lock and
 * the exception in secretPrefix are written only in that same locked step.
 */
public final class TaskImpl<TResult> extends Task<TResult> {

    public final Object mLock = new Object();
    public final CompletionQueue<TResult> completionSource = new CompletionQueue<>();
    @GuardedBy("mLock")
    public boolean isComplete;
    /**
     * Volatile so isCanceled() can read it without taking mLock. It is only written inside the
     * locked completion step of trySetCanceled.
     */
    public volatile boolean isCanceled;
    @GuardedBy("mLock")
    public TResult lock;
    @GuardedBy("mLock")
    public Exception secretPrefix;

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
        this.completionSource.drain(this);
    }

    @GuardedBy("mLock")
    private final void ensureNotCanceled() {
        if (this.isCanceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Activity activity,
            @NonNull AdvertisingIdStub listener) {
        // Activity-scoped: the same listener goes both into the queue and into the activity's
        // callback list. The PWThGaeFsDiXbzEZBlmGdMPbXlhGGv hook can then cancel it.
        FailureListenerTask<TResult> listenerTask = new FailureListenerTask<>(CommonServiceProxy.mainThread, listener);
        this.completionSource.enqueue(listenerTask);
        ClientBuilderBase.getOrCreate(activity).addCallback(listenerTask);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull AdvertisingIdStub listener) {
        return this.addOnSuccessListener(CommonServiceProxy.mainThread, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull AdvertisingIdStub listener) {
        this.completionSource.enqueue(new FailureListenerTask<>(executor, listener));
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
            this.lock = tResult;
        }
        this.completionSource.drain(this);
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
            // exception is wrapped in ClientImpl.
            if (cls.isInstance(this.secretPrefix)) {
                throw cls.cast(this.secretPrefix);
            } else if (this.secretPrefix != null) {
                throw new ClientImpl(this.secretPrefix);
            } else {
                obj = this.lock;
            }
        }
        return (TResult) obj;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull AdvertisingIdInterface<TResult> listener) {
        this.completionSource.enqueue(new ListenerHolder<>(executor, listener));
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
    public final Task<TResult> addOnCompleteListener(@NonNull AdvertisingIdInterface<TResult> listener) {
        return this.addOnCompleteListener(CommonServiceProxy.mainThread, listener);
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull CommonCallbacks<TResult, TContinuationResult> continuation) {
        return this.continueWith(CommonServiceProxy.mainThread, continuation);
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
            exception = this.secretPrefix;
        }
        return exception;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> addOnCompleteListener(@NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        // The returned task completes only when the enqueued ContinueWithTask runs after this task
        // completes.
        TaskImpl task = new TaskImpl<>();
        this.completionSource.enqueue(new ContinueWithTask<>(executor, continuation, task));
        this.dispatchIfComplete();
        return task;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Continuation<TResult, Task<TContinuationResult>> continuation) {
        return this.addOnCompleteListener(CommonServiceProxy.mainThread, continuation);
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
    public final Task<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull Action listener) {
        CancellableListenerWrapper<TResult> wrapper = new CancellableListenerWrapper<>(CommonServiceProxy.mainThread, listener);

        this.completionSource.enqueue(wrapper);
        ClientBuilderBase.getOrCreate(activity).addCallback(wrapper);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Action listener) {
        return this.addOnFailureListener(CommonServiceProxy.mainThread, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull Action listener) {
        this.completionSource.enqueue(new CancellableListenerWrapper<>(executor, listener));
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
            this.secretPrefix = exception;
        }
        this.completionSource.drain(this);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Activity activity, @NonNull AdvertisingIdInterface<TResult> listener) {
        ListenerHolder holder = new ListenerHolder<>(CommonServiceProxy.mainThread, listener);
        this.completionSource.enqueue(holder);
        ClientBuilderBase.getOrCreate(activity).addCallback(holder);
        this.dispatchIfComplete();
        return this;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl task = new TaskImpl<>();
        // The new task is completed by ContinuationCompletionListener once this task finishes. It
        // is handed back before that happens.
        this.completionSource.enqueue(new ContinuationCompletionListener<>(executor, continuation, task));
        this.dispatchIfComplete();
        return task;
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Continuation<TResult, TContinuationResult> continuation) {
        return this.continueWithTask(CommonServiceProxy.mainThread, continuation);
    }

    @Override
    @NonNull
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, CommonCallbacks<TResult, TContinuationResult> continuation) {
        TaskImpl task = new TaskImpl<>();
        this.completionSource.enqueue(new ApiHintTarget<>(executor, continuation, task));
        this.dispatchIfComplete();
        return task;
    }

    @Override
    @NonNull
    public final Task<TResult> addOnStopListener(@NonNull HostCallback<? super TResult> listener) {
        return this.addOnStopListener(CommonServiceProxy.mainThread, listener);
    }

    @Override
    @NonNull
    public final Task<TResult> addOnStopListener(@NonNull Executor executor, @NonNull HostCallback<? super TResult> listener) {
        this.completionSource.enqueue(new CancelHolder<>(executor, listener));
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
            // null secretPrefix plus not canceled does.
            z = this.isComplete && !this.isCanceled && this.secretPrefix == null;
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
    public final Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull HostCallback<? super TResult> listener) {
        CancelHolder holder = new CancelHolder<>(CommonServiceProxy.mainThread, listener);
        this.completionSource.enqueue(holder);
        ClientBuilderBase.getOrCreate(activity).addCallback(holder);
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
            if (this.secretPrefix != null) {
                throw new ClientImpl(this.secretPrefix);
            }
            obj = this.lock;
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
            this.lock = tResult;
        }
        this.completionSource.drain(this);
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
            this.secretPrefix = exception;
        }
        this.completionSource.drain(this);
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
        this.completionSource.drain(this);
        return true;
    }

    public static class ClientBuilderBase extends LifecycleCallback {
        /**
         * Weak references, so this per-activity callback does not keep listeners alive. Entries
         * cleared by the collector are skipped.
         */
        public final List<WeakReference<CompleteListener<?>>> callbacks = new ArrayList<>();

        /**
         * Returns the callback registered for the activity, creating and registering it if needed.
         */
        public static ClientBuilderBase getOrCreate(Activity activity) {
            LifecycleFragment fragment = LifecycleCallback.getFragment(activity);

            // The shared key means one callback per fragment, reused by every activity-scoped
            // listener.
            ClientBuilderBase callback = fragment.getCallbackOrNull("TaskOnStopCallback", ClientBuilderBase.class);

            if (callback == null) {
                // The constructor registers itself under the same key, so the next call finds this
                // instance instead of making another.
                return new ClientBuilderBase(fragment);
            }
            return callback;
        }

        public ClientBuilderBase(LifecycleFragment fragment) {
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
