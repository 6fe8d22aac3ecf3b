package app.core.util.async.tasks;

import androidx.annotation.NonNull;

/**
 * Represents the callback interface for listening to Task activity.
 */
public interface OnCompleteListener<TResult> {

    /**
     * Callers must pass a non-null task, and implementations may assume one.
     */
    void onComplete( @NonNull final  Task<TResult> task );
}
