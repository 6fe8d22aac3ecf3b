package app.core.util.async.tasks;

/**
 * Runs the listener's failure callback with the task's exception, if a listener is still set.
 */
public final class FailureDispatchRunnable implements Runnable {

    public final OnFailureListenerHolder listenerTask;
    public final Task task;

    public FailureDispatchRunnable(OnFailureListenerHolder listenerTask, Task task) {
        this.listenerTask = listenerTask;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call share one lock, so the listener cannot be cleared between
        // them.
        synchronized (OnFailureListenerHolder.getLock(listenerTask)) {
            if (OnFailureListenerHolder.getListener(listenerTask) != null) {
                OnFailureListenerHolder.getListener(listenerTask).onFailure(this.task.getException());
            }
        }
    }
}
