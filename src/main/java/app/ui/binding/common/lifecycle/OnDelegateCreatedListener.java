package app.ui.binding.common.lifecycle;

/**
 * Told when the delegate of a Task has been created.
 */
public interface OnDelegateCreatedListener<T extends LifecycleDelegate> {

    void onDelegateCreated(T delegate);
}
