package app.ui.binding.common.lifecycle;

/**
 * A queued onDetach.
 */
public final class AdIdInfoImpl implements Task.StubProxy {

    public final Task task;

    public AdIdInfoImpl(Task task) {
        this.task = task;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void bind(AdvertisingIdInterface delegate) {
        delegate.onDetach();
    }
}
