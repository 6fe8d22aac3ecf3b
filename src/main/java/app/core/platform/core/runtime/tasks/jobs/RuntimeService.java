/*
 * Holds the seven objects a runtime service is built from as public final fields set once in the
 * constructor. It has no behaviour of its own; RuntimeServiceFactory builds it, either from
 * providers in get() or from resolved values in newInstance.
 */
package app.core.platform.core.runtime.tasks.jobs;

import android.content.Context;

import java.util.concurrent.Executor;

import app.core.platform.core.runtime.handles.TaskHandle;
import app.core.platform.core.runtime.scheduling.Scheduler;
import app.core.platform.core.runtime.sources.CompletionSource;
import app.core.platform.core.runtime.tasks.services.ServiceHolder;

/** The service, built from its seven dependencies. */
public final class RuntimeService {
    public final Context context;
    public final CompletionSource completionSource;
    public final ServiceHolder serviceHolder;
    public final ServiceRequest request;
    public final Executor executor;
    public final Scheduler scheduler;
    public final TaskHandle taskHandle;

    /**
     * Arguments are stored as given, with no null checks, in the order
     * RuntimeServiceFactory.newInstance passes them.
     */
    public RuntimeService(Context context, CompletionSource completionSource, ServiceHolder serviceHolder,
            ServiceRequest request, Executor executor, Scheduler scheduler, TaskHandle taskHandle) {
        this.context = context;
        this.completionSource = completionSource;
        this.serviceHolder = serviceHolder;
        this.request = request;
        this.executor = executor;
        this.scheduler = scheduler;
        this.taskHandle = taskHandle;
    }
}
