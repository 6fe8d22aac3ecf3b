package app.core.util.async.tasks;

/**
 * Runs the listener's failure callback with the task's exception, if a listener is still set.
 */
public final class ListenerNotifier implements Runnable {

    public final FailureListenerTask listenerTask;
    public final Task task;

    public ListenerNotifier(FailureListenerTask listenerTask, Task task) {
        this.listenerTask = listenerTask;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call share one lock, so the listener cannot be cleared between
        // them.
        synchronized (FailureListenerTask.getLock(listenerTask)) {
            if (FailureListenerTask.getListener(listenerTask) != null) {
                FailureListenerTask.getListener(listenerTask).setException(this.task.getException());
            }
        }
    }
}
