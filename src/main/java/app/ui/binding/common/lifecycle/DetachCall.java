/*
 * Holds an onDetach until a delegate exists; type 3 is trimmed only by onDestroy's cutoff of 1,
 * not by 4 or 5.
 */
package app.ui.binding.common.lifecycle;

/**
 * A queued onDetach.
 */
public final class DetachCall implements DeferredLifecycle.QueuedCall {

    public final DeferredLifecycle task;

    public DetachCall(DeferredLifecycle task) {
        this.task = task;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void bind(LifecycleDelegate delegate) {
        delegate.onDetach();
    }
}
