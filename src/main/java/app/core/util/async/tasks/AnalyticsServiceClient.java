package app.core.util.async.tasks;

/**
 * Runs the continuation on the task in lock and sends its outcome, or any exception thrown while
 * starting it, to secretPrefix.
 */
public final class AnalyticsServiceClient implements Runnable {
    public final ContinueWithTask secretPrefix;
    public final Task lock;

    public AnalyticsServiceClient(ContinueWithTask secretPrefix, Task lock) {
        this.secretPrefix = secretPrefix;
        this.lock = lock;
    }

    @Override
    public final void run() {
    	Task task;
        try {
            task = (Task) ContinueWithTask.getContinuation(secretPrefix).apply(lock);
        } catch (ClientImpl clientException) {
            // Report the wrapped cause if it is an Exception, otherwise the wrapper itself
            if (clientException.getCause() instanceof Exception) {
                ContinueWithTask.getTaskSource(secretPrefix).setException((Exception)clientException.getCause());
            } else {
                ContinueWithTask.getTaskSource(secretPrefix).setException(clientException);
            }
            return;
        } catch (Exception e) {
			ContinueWithTask.getTaskSource(secretPrefix).setException(e);
            return;
        }

        if (task != null) {
            // With the direct executor, the continuation task's outcome reaches secretPrefix
            // inline on the completing thread.
            task.addOnSuccessListener(CommonServiceProxy.direct, secretPrefix);
            task.addOnFailureListener(CommonServiceProxy.direct, secretPrefix);
            task.addOnStopListener(CommonServiceProxy.direct, secretPrefix);
        } else {
			// A null continuation result is reported as a failure rather than leaving secretPrefix
			// pending.
			secretPrefix.setException(new NullPointerException("Continuation returned null"));
        }
    }
}
