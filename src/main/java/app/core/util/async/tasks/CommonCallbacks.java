package app.core.util.async.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Maps a result to a follow-on task; apply may throw any Exception.
 */
public interface CommonCallbacks<TResult, TContinuationResult> {

    @NonNull
    Task<TContinuationResult> apply(@Nullable TResult task) throws Exception;
}
