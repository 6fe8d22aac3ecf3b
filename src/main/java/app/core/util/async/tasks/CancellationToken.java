package app.core.util.async.tasks;

import androidx.annotation.NonNull;

/**
 * A cancellation token, given by a CancellationTokenSource.
 */
public abstract class CancellationToken {

    public abstract boolean isDone();

    @NonNull
    public abstract CancellationToken whenComplete(@NonNull OnCanceledListener action);
}
