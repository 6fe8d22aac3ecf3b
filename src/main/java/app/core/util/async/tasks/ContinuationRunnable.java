package app.core.util.async.tasks;

import java.util.concurrent.CancellationException;

/**
 * Runs a success continuation on the completed task's result and links the task it returns to the
 * target: success, failure and cancel each reach the target.
 */
public final class ContinuationRunnable implements Runnable {

    public final ApiHintTarget target;
    public final Task task;

    public ContinuationRunnable(ApiHintTarget target, Task task) {
        this.target = target;
        this.task = task;
    }

    @Override
    public final void run() {
        Task next;
        try {
            // getResult throws for a failed or canceled task, so the continuation sees only results.
            next = ApiHintTarget.getContinuation(target).apply(task.getResult());
        } catch (ClientImpl clientException) {
            if (clientException.getCause() instanceof Exception) {
                target.setException((Exception) clientException.getCause());
            } else {
                target.setException(clientException);
            }
            return;
        } catch (CancellationException e) {
            target.run();
            return;
        } catch (Exception e) {
            target.setException(e);
            return;
        }
        if (next != null) {
            next.addOnStopListener(CommonServiceProxy.direct, target);
            next.addOnSuccessListener(CommonServiceProxy.direct, target);
            next.addOnFailureListener(CommonServiceProxy.direct, target);
        } else {
            target.setException(new NullPointerException("Continuation returned null"));
        }
    }
}
