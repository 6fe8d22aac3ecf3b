/*
 * Holds onCreate's arguments until a delegate exists, then passes them unchanged to the delegate.
 */
package app.ui.binding.common.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * A queued onCreate.
 */
public final class CreateCall implements DeferredLifecycle.QueuedCall {

    public final DeferredLifecycle task;
    public final Activity activity;
    public final Bundle options;
    public final Bundle savedInstanceState;

    public CreateCall(DeferredLifecycle task, Activity activity, Bundle options, Bundle savedInstanceState) {
        this.task = task;
        this.activity = activity;
        this.options = options;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        // Type 1 equals onDestroy's cutoff, so removePendingFrom(1) trims a create call at the
        // tail, while the cutoffs 4 and 5 keep it.
        return 1;
    }

    @Override
    public void bind(LifecycleDelegate delegate) {
        delegate.onCreate(activity, options, savedInstanceState);
    }
}
