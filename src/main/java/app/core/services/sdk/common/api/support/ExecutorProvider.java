/*
 * Holds one executor, created once when the class loads through the shared executor factory, and
 * hands that same instance to every caller.
 */
package app.core.services.sdk.common.api.support;

import app.cert.platform.services.core.util.concurrent.NamedThreadFactory;
import app.core.services.sdk.internal.threading.ExecutorFactory;

import java.util.concurrent.ExecutorService;

public final class ExecutorProvider {

    /** Shared executor whose threads are named "GAC_Executor". */
    public static final ExecutorService EXECUTOR = ExecutorFactory
            .getExecutor()
            .createExecutor(
                    2,
                    new NamedThreadFactory("GAC_Executor"),
                    9);

    /** Returns the shared executor. */
    public static ExecutorService getExecutor() {
        // Every caller gets the same static instance, so shutting it down affects all of its
        // users.
        return EXECUTOR;
    }
}
