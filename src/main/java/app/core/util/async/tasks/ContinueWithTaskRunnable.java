package app.core.util.async.tasks;

/**
 * Runs the continuation on the task in lock and sends its outcome, or any exception thrown while
 * starting it, to listener.
 */
public final class ContinueWithTaskRunnable implements Runnable {
    public final ContinueWithTask listener;
    public final Task task;

    public ContinueWithTaskRunnable(ContinueWithTask listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
    	Task next;
        try {
            next = (Task) ContinueWithTask.getContinuation(listener).apply(task);
        } catch (RuntimeExecutionException clientException) {
            // Report the wrapped cause if it is an Exception, otherwise the wrapper itself
            if (clientException.getCause() instanceof Exception) {
                ContinueWithTask.getTaskSource(listener).setException((Exception)clientException.getCause());
            } else {
                ContinueWithTask.getTaskSource(listener).setException(clientException);
            }
            return;
        } catch (Exception e) {
			ContinueWithTask.getTaskSource(listener).setException(e);
            return;
        }

        if (next != null) {
            // With the direct executor, the continuation task's outcome reaches listener
            // inline on the completing thread.
            next.addOnFailureListener(TaskExecutors.direct, listener);
            next.addOnCanceledListener(TaskExecutors.direct, listener);
            next.addOnSuccessListener(TaskExecutors.direct, listener);
        } else {
			// A null continuation result is reported as a failure rather than leaving listener
			// pending.
			listener.onFailure(new NullPointerException("Continuation returned null"));
        }
    }
}
