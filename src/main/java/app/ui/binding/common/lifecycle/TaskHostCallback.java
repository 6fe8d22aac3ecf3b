package app.ui.binding.common.lifecycle;

/**
 * Takes the created delegate into its Task and replays the calls queued while there was none.
 */
public final class TaskHostCallback<T extends AdvertisingIdInterface> implements HostCallback<T> {

    public final Task<T> task;

    public TaskHostCallback(Task<T> task) {
        this.task = task;
    }

    @Override
    public void onDelegateCreated(T delegate) {
        Task.setDelegate(task, delegate);
        for (Object action : Task.pendingActionsOf(task)) {
            ((Task.StubProxy) action).bind(delegate);
        }
        Task.pendingActionsOf(task).clear();
        Task.clearSavedState(task, null);
    }
}
