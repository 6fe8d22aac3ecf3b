package app.core.util.async.tasks;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * An asynchronous operation that completes once: with a result, an exception, or canceled. Mind the
 * names: addOnSuccessListener(AdvertisingIdStub) registers a failure listener,
 * addOnFailureListener(Action) a cancel listener, addOnStopListener and
 * addOnSuccessListener(Activity, HostCallback) success listeners.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(@NonNull Class<X> cls) throws X;

    @Nullable
    public abstract Exception getException();

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull AdvertisingIdStub listener);

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull AdvertisingIdStub listener);

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull AdvertisingIdStub listener);

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull HostCallback<? super TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull Action listener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull Action listener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull Action listener);

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull AdvertisingIdInterface<TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull AdvertisingIdInterface<TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull Activity activity, @NonNull AdvertisingIdInterface<TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnStopListener(@NonNull HostCallback<? super TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnStopListener(@NonNull Executor executor, @NonNull HostCallback<? super TResult> listener);

    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> addOnCompleteListener(@NonNull Executor executor, @NonNull Continuation<TResult, Task<TContinuationResult>> continuation);

    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Continuation<TResult, Task<TContinuationResult>> continuation);

    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation);

    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull Continuation<TResult, TContinuationResult> continuation);

    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(@NonNull CommonCallbacks<TResult, TContinuationResult> continuation);

    @NonNull
    public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, CommonCallbacks<TResult, TContinuationResult> continuation);
}
