/*
 * Queued on a holder's executor, it delivers the completed task to the holder's listener unless
 * the holder was canceled in the meantime.
 */
package app.core.util.async.tasks;

public final class CompleteDispatchRunnable implements Runnable {
    public final OnCompleteListenerHolder holder;
    public final Task task;

    public CompleteDispatchRunnable(OnCompleteListenerHolder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
	public final void run() {
        // The listener is read again and called while the holder's lock is held, so a cancel that
        // starts during onComplete waits until the callback returns.
        synchronized (OnCompleteListenerHolder.getLock(holder)) {
            if (OnCompleteListenerHolder.getListener(holder) != null) {
                OnCompleteListenerHolder.getListener(holder).onComplete(task);
            }
        }
    }
}
