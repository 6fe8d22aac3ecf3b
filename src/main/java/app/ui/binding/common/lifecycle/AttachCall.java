/*
 * Holds an onAttach until a delegate exists; its type 0 is below every cutoff removePendingFrom is
 * given, so it is never trimmed.
 */
package app.ui.binding.common.lifecycle;

/**
 * A queued onAttach.
 */
public final class AttachCall implements DeferredLifecycle.QueuedCall {

    public final DeferredLifecycle task;

    public AttachCall(DeferredLifecycle task) {
        this.task = task;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void bind(LifecycleDelegate delegate) {
        delegate.onAttach();
    }
}
