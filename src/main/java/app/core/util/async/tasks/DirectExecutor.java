package app.core.util.async.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Represents an executor which will execute the specified action
 * directly without any delay or context change.
 */
@SuppressWarnings({"unused"})
public final class DirectExecutor implements Executor {

    @Override
    public final void execute(@NonNull final Runnable action) {
        // Runs on the calling thread, and any exception from the action propagates to the caller
        // of execute.
        action.run();
    }
}
