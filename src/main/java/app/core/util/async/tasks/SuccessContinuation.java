package app.core.util.async.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps a result to a follow-on task; then may throw any Exception.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {

    @NonNull
    Task<TContinuationResult> then(@Nullable TResult task) throws Exception;
}
