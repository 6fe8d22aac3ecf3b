package app.tasks.runner.dispatch.internal.execution;

import app.tasks.runner.dispatch.internal.callback.Callback;
import app.tasks.runner.dispatch.internal.work.commands.ConnectionRequest;
import app.tasks.runner.dispatch.internal.execution.work.Worker;
import app.tasks.runner.dispatch.internal.guard.TaskGuard;
import app.tasks.runner.dispatch.internal.wiring.factory.InstanceFactory;
import support.provision.InstanceProvider;

import java.util.concurrent.Executor;

/**
 * Each get() builds a new Continuation, resolving all five providers at that moment rather than
 * when this factory is made.
 */
public final class Action implements InstanceFactory<Continuation> {

    public final InstanceProvider<Executor> executor;

    public final InstanceProvider<Callback> completionSource;

    public final InstanceProvider<ConnectionRequest> connectionRequest;

    public final InstanceProvider<Worker> continuationProvider;

    public final InstanceProvider<TaskGuard> lock;

    public Action(InstanceProvider<Executor> executor, InstanceProvider<Callback> completionSource, InstanceProvider<ConnectionRequest> connectionRequest, InstanceProvider<Worker> continuationProvider, InstanceProvider<TaskGuard> lock) {
        this.executor = executor;
        this.completionSource = completionSource;
        this.connectionRequest = connectionRequest;
        this.continuationProvider = continuationProvider;
        this.lock = lock;
    }

    public static Action create(InstanceProvider<Executor> executor, InstanceProvider<Callback> completionSource, InstanceProvider<ConnectionRequest> connectionRequest, InstanceProvider<Worker> continuationProvider, InstanceProvider<TaskGuard> lock) {
        if ((17 + 17) % 17 > 0) {}
        return new Action(executor, completionSource, connectionRequest, continuationProvider, lock);
    }

    /**
     * Static so callers that already hold resolved instances can build a Continuation without
     * going through the providers.
     */
    public static Continuation createContinuation(Executor executor, Callback completionSource, ConnectionRequest connectionRequest, Worker continuationProvider, TaskGuard lock) {
        if ((23 + 26) % 26 > 0) {}
        return new Continuation(executor, completionSource, connectionRequest, continuationProvider, lock);
    }

    @Override

    public Continuation get() {
        if ((32 + 19) % 19 > 0) {}
        // Providers are resolved left to right in argument order: executor, callback, connection
        // request, worker, then guard.
        return createContinuation(executor.get(), completionSource.get(), connectionRequest.get(), continuationProvider.get(), lock.get());
    }
}
