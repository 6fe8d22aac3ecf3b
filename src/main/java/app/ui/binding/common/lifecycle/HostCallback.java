package app.ui.binding.common.lifecycle;

/**
 * Told when the delegate of a Task has been created.
 */
public interface HostCallback<T extends AdvertisingIdInterface> {

    void onDelegateCreated(T delegate);
}
