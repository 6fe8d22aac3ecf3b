/*
 * Accepts records and, off the caller's thread, stores each under a guard, schedules its first
 * upload and then tells the callback the new row id.
 */
package app.tasks.runner.dispatch.internal.execution;

import java.util.concurrent.Executor;

import app.tasks.runner.dispatch.internal.CompletionSource;
import app.tasks.runner.dispatch.internal.ListenerInfo;
import app.tasks.runner.dispatch.internal.callback.Callback;
import app.tasks.runner.dispatch.internal.execution.work.Worker;
import app.tasks.runner.dispatch.internal.guard.TaskGuard;
import app.tasks.runner.dispatch.internal.work.commands.ConnectionRequest;

/** Takes records in: on its executor each is stored under the guard and its first upload attempt scheduled. */
public final class Continuation {
    public final Executor executor;
    public final Callback callback;
    public final ConnectionRequest scheduler;
    public final Worker store;
    public final TaskGuard guard;

    public Continuation(Executor executor, Callback callback, ConnectionRequest scheduler, Worker store, TaskGuard guard) {
        this.executor = executor;
        this.callback = callback;
        this.scheduler = scheduler;
        this.store = store;
        this.guard = guard;
    }

    /**
     * Returns at once; storing, scheduling and the callback all run later on the executor.
     */
    public void schedule(final CompletionSource destination, final ListenerInfo record) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The callback runs only after the guarded step ends, outside the guard's lock,
                // with the unboxed row id.
                long id = (Long) guard.run(BinderStub.create(Continuation.this, destination, record));
                callback.onStored(destination, id);
            }
        });
    }

    public static Object completionSource(Continuation continuation, CompletionSource destination, ListenerInfo record) {
        // The record is persisted before its upload is scheduled, so a scheduled attempt finds it
        // already stored; the first attempt number is 1.
        long id = continuation.store.persist(destination, record);
        continuation.scheduler.complete(destination, 1);
        return id;
    }
}
