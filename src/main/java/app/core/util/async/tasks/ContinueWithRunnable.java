package app.core.util.async.tasks;

public final class ContinueWithRunnable implements Runnable  {

   public final Task task;
   public final ContinueWithListener listener;

   public ContinueWithRunnable(  ContinueWithListener listener,   Task task) {
       this.listener = listener;
       this.task = task;
   }

    @Override
    public final void run() {
        // A cancelled source task cancels the result task without running the continuation.
        if (this.task.isCanceled()) {
            ContinueWithListener.getTask(this.listener).trySetCanceled();
            return;
        }
        Object result;
        try {
            result = ContinueWithListener.getContinuation(this.listener).apply(this.task);
        } catch (RuntimeExecutionException ex) {
            // A RuntimeExecutionException is unwrapped so the result fails with its cause. If that cause is not
            // an Exception (an Error, say), the wrapper itself is kept.
            if (ex.getCause() instanceof Exception) {
                ContinueWithListener.getTask(this.listener).setException((Exception) ex.getCause());
            } else {
                ContinueWithListener.getTask(this.listener).setException(ex);
            }
            return;
        } catch (Exception e) {
            ContinueWithListener.getTask(this.listener).setException(e);
            return;
        }
        ContinueWithListener.getTask(this.listener).setResult(result);
    }
}
