package app.ui.binding.common.lifecycle;

/**
 * Takes the created delegate into its Task and replays the calls queued while there was none.
 */
public final class TaskDelegateListener<T extends LifecycleDelegate> implements OnDelegateCreatedListener<T> {

    public final DeferredLifecycle<T> task;

    public TaskDelegateListener(DeferredLifecycle<T> task) {
        this.task = task;
    }

    @Override
    public void onDelegateCreated(T delegate) {
        DeferredLifecycle.setDelegate(task, delegate);
        for (Object action : DeferredLifecycle.pendingActionsOf(task)) {
            ((DeferredLifecycle.QueuedCall) action).bind(delegate);
        }
        DeferredLifecycle.pendingActionsOf(task).clear();
        DeferredLifecycle.clearSavedState(task, null);
    }
}
