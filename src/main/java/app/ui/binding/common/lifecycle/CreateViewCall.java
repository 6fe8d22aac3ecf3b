/*
 * Holds onCreateView's arguments together with the FrameLayout already returned to the host; on
 * replay the delegate's view goes into that same layout, so the host's hierarchy stays as it is.
 */
package app.ui.binding.common.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A queued onCreateView: the delegate's view replaces the fallback in the layout.
 */
public final class CreateViewCall implements DeferredLifecycle.QueuedCall {

    public final DeferredLifecycle task;
    public final FrameLayout layout;
    public final LayoutInflater inflater;
    public final ViewGroup container;
    public final Bundle savedInstanceState;

    public CreateViewCall(DeferredLifecycle task, FrameLayout layout, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.task = task;
        this.layout = layout;
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int getType() {
        // Type 2 is trimmed by onDestroy's cutoff of 1 but kept by onStart, onResume and onStop.
        return 2;
    }

    @Override
    public void bind(LifecycleDelegate delegate) {
        // Clears the fallback content added while there was no delegate, so only the delegate's
        // view remains.
        layout.removeAllViews();
        layout.addView(delegate.onCreateView(inflater, container, savedInstanceState));
    }
}
