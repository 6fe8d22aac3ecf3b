package app.core.util.async.tasks;

public final class ConnectionRequest implements Runnable  {

   public final Task task;
   public final ContinuationCompletionListener listener;

   public ConnectionRequest(  ContinuationCompletionListener listener,   Task task) {
       this.listener = listener;
       this.task = task;
   }

    @Override
    public final void run() {
        // A cancelled source task cancels the result task without running the continuation.
        if (this.task.isCanceled()) {
            ContinuationCompletionListener.getListener(this.listener).trySetCanceled();
            return;
        }
        Object result;
        try {
            result = ContinuationCompletionListener.getContinuation(this.listener).apply(this.task);
        } catch (ClientImpl ex) {
            // A ClientImpl is unwrapped so the result fails with its cause. If that cause is not
            // an Exception (an Error, say), the wrapper itself is kept.
            if (ex.getCause() instanceof Exception) {
                ContinuationCompletionListener.getListener(this.listener).setException((Exception) ex.getCause());
            } else {
                ContinuationCompletionListener.getListener(this.listener).setException(ex);
            }
            return;
        } catch (Exception e) {
            ContinuationCompletionListener.getListener(this.listener).setException(e);
            return;
        }
        ContinuationCompletionListener.getListener(this.listener).setResult(result);
    }
}
