package app.core.util.async.tasks;

/**
 * Runs the continuation on the task in lock and sends its outcome, or any exception thrown while
 * starting it, to secretPrefix.
 */
public final class AnalyticsServiceClient implements Runnable {
    public final IAccountAccessor secretPrefix;
    public final Task lock;

    public AnalyticsServiceClient(IAccountAccessor secretPrefix, Task lock) {
        this.secretPrefix = secretPrefix;
        this.lock = lock;
    }

    @Override
    public final void run() {
    	Task task;
        try {
            task = (Task) IAccountAccessor.getContinuation(secretPrefix).then(lock);
        } catch (ClientImpl clientException) {
            // Report the wrapped cause if it is an Exception, otherwise the wrapper itself
            if (clientException.getCause() instanceof Exception) {
                IAccountAccessor.getTaskSource(secretPrefix).setException((Exception)clientException.getCause());
            } else {
                IAccountAccessor.getTaskSource(secretPrefix).setException(clientException);
            }
            return;
        } catch (Exception e) {
			IAccountAccessor.getTaskSource(secretPrefix).setException(e);
            return;
        }

        if (task != null) {
            // With the direct executor, the continuation task's outcome reaches secretPrefix
            // inline on the completing thread.
            task.addOnSuccessListener(TaskExecutors.direct, secretPrefix);
            task.addOnFailureListener(TaskExecutors.direct, secretPrefix);
            task.addOnCompleteListener(TaskExecutors.direct, secretPrefix);
        } else {
			// A null continuation result is reported as a failure rather than leaving secretPrefix
			// pending.
			secretPrefix.setException(new NullPointerException("Continuation returned null"));
        }
    }
}
