/*
 * Queued by OnSuccessListenerHolder for a successful task, it passes the task's result to the
 * holder's listener if one is still set.
 */
package app.core.util.async.tasks;

public final class SuccessDispatchRunnable implements Runnable {
    public final OnSuccessListenerHolder holder;
    public final Task task;

    public SuccessDispatchRunnable(OnSuccessListenerHolder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
	public final void run() {
        // The holder's lock is held across onSuccess, so a concurrent cancel waits for the
        // callback to finish.
        synchronized (OnSuccessListenerHolder.getLock(holder)) {
            if (OnSuccessListenerHolder.getListener(holder) != null) {
                OnSuccessListenerHolder.getListener(holder).onSuccess(task.getResult());
            }
        }
    }
}
