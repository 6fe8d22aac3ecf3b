/*
 * Abstract base for a pending Result of type R. Subclasses supply cancellation, the completion
 * check, result retrieval and both callback registrations. The listener, chaining and sort-order
 * methods throw UnsupportedOperationException unless a subclass overrides them.
 */
package app.results.callbacks;

import com.google.android.gms.common.api.Result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

@app.cert.rpc.annotations.ApiMarker
public abstract class Task<R extends Result>{

    /**
     * A listener that is handed a Status when the work completes.
     */
    @app.cert.rpc.annotations.ApiMarker
    public interface OnCompleteListener {
        @app.cert.rpc.annotations.ApiMarker
        void onComplete(Status status);
    }

    /**
     * The base version always throws, so only an override can return a value or null.
     */
    @Nullable public Integer getSortOrder() {
        throw new UnsupportedOperationException();
    }

    /**
     * Registers a callback for the result; the wildcard lets a callback written for any supertype
     * of R be passed.
     */
    public abstract void setResultCallback(@NonNull ConnectionRequest<? super R> previousConnectionRequest);

    @app.cert.rpc.annotations.ApiMarker
    public void addOnCompleteListener(@NonNull OnCompleteListener previousOnCompleteListener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Chains a step that maps this task's R into an S; the base version always throws.
     */
    @NonNull public <S extends Result> CancellableListenerWrapper<S> then(@NonNull AnalyticsServiceClient<? super R, ? extends S> previousAnalyticsServiceClient) {
        throw new UnsupportedOperationException();
    }

    public abstract void cancel();

    public abstract boolean isComplete();

    /**
     * The same registration, with a time limit given as an amount and a TimeUnit.
     */
    public abstract void setResultCallback(@NonNull ConnectionRequest<? super R> previousConnectionRequest, long previous1, @NonNull TimeUnit previousTimeUnit);

    @NonNull 
    public abstract R getResult();

    /**
     * Takes a timeout as an amount plus a unit and must return a non-null R.
     */
    @NonNull 
    public abstract R lock(long previous, @NonNull TimeUnit previousTimeUnit);
}
