package app.core.util.async.tasks;

import java.util.concurrent.Callable;

/**
 * Represents the callable instance wrapper in the runnable.
 */
@SuppressWarnings({"TryFinallyCanBeTryWithResources", "RedundantSuppression"})
public final class CallableRunnable implements Runnable {

    // the callable operation instance
    public final Callable callable;

    // the task completion source to set the result basing on the callable action
    public final TaskImpl completionSource;

    // creates a new instance from the task source and callable action
    public CallableRunnable(final TaskImpl completionSource, final Callable callable) {
        this.completionSource = completionSource;
        this.callable = callable;
    }

    // sets the result of the current completion source
    @Override
    public final void run() {
        // An Exception from the callable completes the source with that exception instead of
        // escaping run. Errors are not caught.
        try {
            completionSource.setResult(callable.call());
        } catch (Exception e) {
            completionSource.setException(e);
        }
    }
}
