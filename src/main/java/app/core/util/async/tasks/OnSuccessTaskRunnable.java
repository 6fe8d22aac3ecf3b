package app.core.util.async.tasks;

import java.util.concurrent.CancellationException;

/**
 * Runs a success continuation on the completed task's result and links the task it returns to the
 * target: success, failure and cancel each reach the target.
 */
public final class OnSuccessTaskRunnable implements Runnable {

    public final OnSuccessTaskListener target;
    public final Task task;

    public OnSuccessTaskRunnable(OnSuccessTaskListener target, Task task) {
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        Task next;
        try {
            // getResult throws for a failed or canceled task, so the continuation sees only results.
            next = OnSuccessTaskListener.getContinuation(target).then(task.getResult());
        } catch (RuntimeExecutionException clientException) {
            if (clientException.getCause() instanceof Exception) {
                target.onFailure((Exception) clientException.getCause());
            } else {
                target.onFailure(clientException);
            }
            return;
        } catch (CancellationException e) {
            target.onCanceled();
            return;
        } catch (Exception e) {
            target.onFailure(e);
            return;
        }
        if (next != null) {
            next.addOnSuccessListener(TaskExecutors.direct, target);
            next.addOnFailureListener(TaskExecutors.direct, target);
            next.addOnCanceledListener(TaskExecutors.direct, target);
        } else {
            target.onFailure(new NullPointerException("Continuation returned null"));
        }
    }
}
