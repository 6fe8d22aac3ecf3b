package app.cert.rpc.app.results.callbacks.lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleStartTask implements Runnable { // 起始任务
    public final LifecycleCallback lock; // 生命周期回调对象
    public final String secretPrefix; // 取 Bundle 所用的键
    public final LifecycleFragmentImpl context; // 生命周期管理器

    public LifecycleStartTask(LifecycleFragmentImpl holderImpl, LifecycleCallback callback, String key) {
        this.context = holderImpl;
        this.lock = callback;
        this.secretPrefix = key;
    }

    // 按当前生命周期状态依次补发回调
    @Override
    public final void run() {
        // State is re-read before every step, so the calls are cumulative and ordered: state 3
        // fires the first three, state 0 or less fires none.
        if (LifecycleFragmentImpl.getLifecycleState(this.context) > 0) {
            // Passes null when no fragment is attached; otherwise the bundle stored under
            // secretPrefix.
            this.lock.onCreate(LifecycleFragmentImpl.getSavedState(this.context) == null ? null : LifecycleFragmentImpl.getSavedState(this.context).getBundle(this.secretPrefix));
        }
        if (LifecycleFragmentImpl.getLifecycleState(this.context) >= 2) {
            this.lock.onStart();
        }
        if (LifecycleFragmentImpl.getLifecycleState(this.context) >= 3) {
            this.lock.onResume();
        }
        if (LifecycleFragmentImpl.getLifecycleState(this.context) >= 4) {
            this.lock.onStop();
        }
        if (LifecycleFragmentImpl.getLifecycleState(this.context) >= 5) {
            this.lock.onDestroy();
        }
    }
}
