/*
 * Supplies scheduled executors from the shared ExecutorRegistry and ignores the owner passed to
 * its constructor.
 */
package app.container;

import java.util.concurrent.ScheduledExecutorService;

import app.internal.common.ExecutorRegistry;
import app.internal.common.RemoteCallImpl;

public final class ExecutorFactory
        implements
        TaskExecutorProvider {
    public ExecutorFactory(ExecutorOwner owner) {}

    @Override
    public final ScheduledExecutorService getExecutor() {
        // Each call asks the registry's create for an executor, passing 1 and RemoteCallImpl's
        // thread factory.
        return ExecutorRegistry.getInstance()
                               .create(1, RemoteCallImpl.threadFactory);
    }
}
