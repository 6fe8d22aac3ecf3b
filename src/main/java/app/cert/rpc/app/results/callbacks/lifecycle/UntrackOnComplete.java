/*
 * Drops a task source from its holder's tracked sources once that source's task completes.
 */
package app.cert.rpc.app.results.callbacks.lifecycle;

import app.core.util.async.tasks.OnCompleteListener;
import app.core.util.async.tasks.Task;
import app.core.util.async.tasks.TaskSource;

/**
 * Stops tracking a task source once its task completes.
 */
public final class UntrackOnComplete<T> implements OnCompleteListener<T> {

    public final CancelHolder holder;
    public final TaskSource<T> source;

    public UntrackOnComplete(CancelHolder holder, TaskSource<T> source) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void onComplete(Task<T> task) {
        // Runs on every outcome, whether success, failure or cancellation, because the task itself
        // is never read.
        CancelHolder.getTaskSources(holder).remove(source);
    }
}
