package app.ui.binding;

import android.os.Bundle;

public final class ArgsBinder implements LazyLifecycleHost.Binder {
    public final LazyLifecycleHost router;
    public final Bundle args;

    public ArgsBinder(LazyLifecycleHost router, Bundle args) {
        this.router = router;
        this.args = args;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final void bind(HostDelegate delegate) {
        // Ignores the passed delegate; calls onDestroy with args on the delegate peeked from
        // router.
        LazyLifecycleHost.peekDelegate(router).onDestroy(args);
    }
}
