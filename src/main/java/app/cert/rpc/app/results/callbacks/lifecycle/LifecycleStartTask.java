package app.cert.rpc.app.results.callbacks.lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleStartTask implements Runnable { // 起始任务
    public final LifecycleCallback lock; // 生命周期回调对象
    public final String secretPrefix; // 取 Bundle 所用的键
    public final LifecycleHolder context; // 生命周期管理器

    public LifecycleStartTask(LifecycleHolder holderImpl, LifecycleCallback callback, String key) {
        this.context = holderImpl;
        this.lock = callback;
        this.secretPrefix = key;
    }

    // 按当前生命周期状态依次补发回调
    @Override
    public final void run() {
        // State is re-read before every step, so the calls are cumulative and ordered: state 3
        // fires the first three, state 0 or less fires none.
        if (LifecycleHolder.getLifecycleState(this.context) > 0) {
            // Passes null when no fragment is attached; otherwise the bundle stored under
            // secretPrefix.
            this.lock.DYiQewcqewDmDlvMkxXkcNElgvaDsm(LifecycleHolder.getLifecycleFragment(this.context) == null ? null : LifecycleHolder.getLifecycleFragment(this.context).getBundle(this.secretPrefix));
        }
        if (LifecycleHolder.getLifecycleState(this.context) >= 2) {
            this.lock.vrsSdAiIKrCDqRcpxicMhjkMlHDuIu();
        }
        if (LifecycleHolder.getLifecycleState(this.context) >= 3) {
            this.lock.vzYSRqslHChRmFbqmBTuMVEgdNVbTO();
        }
        if (LifecycleHolder.getLifecycleState(this.context) >= 4) {
            this.lock.PWThGaeFsDiXbzEZBlmGdMPbXlhGGv();
        }
        if (LifecycleHolder.getLifecycleState(this.context) >= 5) {
            this.lock.FmTrESEslrjMBcsLJeYliSrSyQtXJI();
        }
    }
}
