package app.ui.binding.common.lifecycle;

/**
 * A queued onAttach.
 */
public final class AttachAction implements Task.StubProxy {

    public final Task task;

    public AttachAction(Task task) {
        this.task = task;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void bind(AdvertisingIdInterface delegate) {
        delegate.onAttach();
    }
}
