/*
 * Packages a Continuation, a CompletionSource and a ListenerInfo as a TaskGuard.Task so a guard
 * can run the work later. When execute is called, it forwards the three values to the static
 * Continuation.completionSource.
 */
package app.tasks.runner.dispatch.internal.execution;

import app.tasks.runner.dispatch.internal.CompletionSource;
import app.tasks.runner.dispatch.internal.ListenerInfo;
import app.tasks.runner.dispatch.internal.guard.TaskGuard;

public final class BinderStub implements TaskGuard.Task {
    public final Continuation continuation;
    public final CompletionSource completionSource;
    public final ListenerInfo dispatcher;

    public BinderStub(Continuation continuation,
                       CompletionSource completionSource,
                       ListenerInfo dispatcher) {
        this.continuation = continuation;
        this.completionSource = completionSource;
        this.dispatcher = dispatcher;
    }

    /**
     * Returns the interface type, so callers depend only on TaskGuard.Task.
     */
    public static TaskGuard.Task create(Continuation continuation, CompletionSource completionSource, ListenerInfo dispatcher) {
        return new BinderStub(continuation, completionSource, dispatcher);
    }

    @Override
    public Object execute() {
        // Whatever the static call returns goes back unchanged to the caller of execute.
        return Continuation.completionSource(continuation, completionSource, dispatcher);
    }
}
