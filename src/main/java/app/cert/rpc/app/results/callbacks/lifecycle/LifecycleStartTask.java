package app.cert.rpc.app.results.callbacks.lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleStartTask implements Runnable {
    public final LifecycleCallback callback;
    public final String key; // The key of the callback's saved Bundle
    public final LifecycleFragmentImpl fragment;

    public LifecycleStartTask(LifecycleFragmentImpl holderImpl, LifecycleCallback callback, String key) {
        this.fragment = holderImpl;
        this.callback = callback;
        this.key = key;
    }

    // Replays the callbacks up to the fragment's lifecycle state, in order
    @Override
    public final void run() {
        // State is re-read before every step, so the calls are cumulative and ordered: state 3
        // fires the first three, state 0 or less fires none.
        if (LifecycleFragmentImpl.getLifecycleState(this.fragment) > 0) {
            // Passes null when no fragment is attached; otherwise the bundle stored under
            // key.
            this.callback.onCreate(LifecycleFragmentImpl.getSavedState(this.fragment) == null ? null : LifecycleFragmentImpl.getSavedState(this.fragment).getBundle(this.key));
        }
        if (LifecycleFragmentImpl.getLifecycleState(this.fragment) >= 2) {
            this.callback.onStart();
        }
        if (LifecycleFragmentImpl.getLifecycleState(this.fragment) >= 3) {
            this.callback.onResume();
        }
        if (LifecycleFragmentImpl.getLifecycleState(this.fragment) >= 4) {
            this.callback.onStop();
        }
        if (LifecycleFragmentImpl.getLifecycleState(this.fragment) >= 5) {
            this.callback.onDestroy();
        }
    }
}
