/*
 * A queued call of type 1 that holds a router and a Bundle; binding passes that Bundle to
 * onDestroy on the delegate looked up from the router.
 */
package app.ui.binding;

import android.os.Bundle;

import app.ui.binding.common.lifecycle.LifecycleDelegate;
import app.ui.binding.common.lifecycle.DeferredLifecycle;

public final class ArgsBinder implements DeferredLifecycle.QueuedCall {
    public final DeferredLifecycle router;
    public final Bundle args;

    public ArgsBinder(DeferredLifecycle router, Bundle args) {
        this.router = router;
        this.args = args;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final void bind(LifecycleDelegate delegate) {
        // The delegate argument is ignored here.
        DeferredLifecycle.delegateOf(router).onDestroy(args);
    }
}
