package app.ui.binding;

import android.os.Bundle;

import app.ui.binding.common.lifecycle.AdvertisingIdInterface;
import app.ui.binding.common.lifecycle.Task;

public final class ArgsBinder implements Task.StubProxy {
    public final Task router;
    public final Bundle args;

    public ArgsBinder(Task router, Bundle args) {
        this.router = router;
        this.args = args;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final void bind(AdvertisingIdInterface delegate) {
        // Ignores the passed delegate; calls onDestroy with args on the delegate peeked from
        // router.
        Task.delegateOf(router).onDestroy(args);
    }
}
