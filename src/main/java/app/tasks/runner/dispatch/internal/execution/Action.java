/*
 * Builds Continuation instances on demand from five providers held as public fields. Each call to
 * get asks every provider for a value and passes the five results, in a fixed order, to the
 * Continuation constructor through createContinuation. Action keeps no other state, so each get
 * call resolves the providers again.
 */
package app.tasks.runner.dispatch.internal.execution;

import app.tasks.runner.dispatch.internal.callback.Callback;
import app.tasks.runner.dispatch.internal.work.commands.ConnectionRequest;
import app.tasks.runner.dispatch.internal.execution.work.Worker;
import app.tasks.runner.dispatch.internal.guard.TaskGuard;
import app.tasks.runner.dispatch.internal.wiring.factory.InstanceFactory;
import support.provision.InstanceProvider;

import java.util.concurrent.Executor;

public final class Action implements InstanceFactory<Continuation> {

    public final InstanceProvider<Executor> executor;

    public final InstanceProvider<Callback> callbackProvider;

    public final InstanceProvider<ConnectionRequest> connectionRequest;

    /**
     * Despite its name, this provider supplies the Worker passed as the fourth Continuation
     * argument.
     */
    public final InstanceProvider<Worker> continuationProvider;

    public final InstanceProvider<TaskGuard> guardProvider;

    /**
     * The last parameter, lock, is stored in guardProvider.
     */
    public Action(InstanceProvider<Executor> executor, InstanceProvider<Callback> callbackProvider, InstanceProvider<ConnectionRequest> connectionRequest, InstanceProvider<Worker> continuationProvider, InstanceProvider<TaskGuard> lock) {
        this.executor = executor;
        this.callbackProvider = callbackProvider;
        this.connectionRequest = connectionRequest;
        this.continuationProvider = continuationProvider;
        this.guardProvider = lock;
    }

    public static Action create(InstanceProvider<Executor> executor, InstanceProvider<Callback> callbackProvider, InstanceProvider<ConnectionRequest> connectionRequest, InstanceProvider<Worker> continuationProvider, InstanceProvider<TaskGuard> lock) {
        return new Action(executor, callbackProvider, connectionRequest, continuationProvider, lock);
    }

    /**
     * Builds from values already resolved, so callers holding concrete instances can bypass the
     * providers.
     */
    public static Continuation createContinuation(Executor executor, Callback callbackProvider, ConnectionRequest connectionRequest, Worker continuationProvider, TaskGuard lock) {
        return new Continuation(executor, callbackProvider, connectionRequest, continuationProvider, lock);
    }

    @Override

    public Continuation get() {
        // Java evaluates the arguments left to right, so the providers are asked in field order on
        // every call, and none of the results is cached here.
        return createContinuation(executor.get(), callbackProvider.get(), connectionRequest.get(), continuationProvider.get(), guardProvider.get());
    }
}
