/*
 * Uploads a destination's waiting records. Under the guard it checks whether any wait, loads them,
 * sends them to the backend without holding the guard, and applies the answer under the guard
 * again. A failed answer keeps the records, counts the attempt and schedules the next one.
 */
package app.tasks.runner.dispatch.internal.work.commands;

import java.util.List;
import java.util.function.Function;

import app.tasks.runner.dispatch.internal.CompletionSource;
import app.tasks.runner.dispatch.internal.ListenerInfo;
import app.tasks.runner.dispatch.internal.context.Context;
import app.tasks.runner.dispatch.internal.guard.TaskGuard;
import app.tasks.runner.dispatch.internal.storage.mappers.CancelDispatchRunnable;
import app.runner.inject.runner.dispatch.service.HostService;

/**
 * The uploader: sends a destination's waiting records to the backend; a failed upload is
 * scheduled again with the next attempt number.
 */
public final class CommonService implements HostService {
    public final CancelDispatchRunnable store;
    public final Function<List<ListenerInfo>, Context> backend;
    public final ConnectionRequest scheduler;
    public final TaskGuard guard;

    public CommonService(CancelDispatchRunnable store, Function<List<ListenerInfo>, Context> backend,
            ConnectionRequest scheduler, TaskGuard guard) {
        this.store = store;
        this.backend = backend;
        this.scheduler = scheduler;
        this.guard = guard;
    }

    @Override
    public Object upload(CompletionSource destination, int attempt) {
        // When no records are waiting, the upload ends with null and nothing is sent.
        if (!(Boolean) guard.run(PageOptions.create(this, destination)::execute)) {
            return null;
        }
        List<ListenerInfo> records = store.loadBatch(destination);
        // The backend call sits outside the guard, so a slow upload does not block other work run
        // on the same guard.
        Context response = backend.apply(records);
        return guard.run(ClientImpl.create(this, response, records, destination, attempt)::execute);
    }

    /** Whether the destination has records waiting. */
    public static Object connect(CommonService service, CompletionSource destination) {
        return service.store.hasPending(destination);
    }

    /** Applies the backend's answer: the records leave the store, or stay and are tried again. */
    @SuppressWarnings("unchecked")
    public static Object dispatchAll(CommonService service, Context response, Iterable records,
            CompletionSource destination, int attempt) {
        // Example: attempt 2 fails, the records' attempts rise by one and attempt 3 is scheduled;
        // on success the rows are deleted and nothing is rescheduled.
        if (response.ok) {
            service.store.recordSuccess(records);
        } else {
            service.store.recordFailure(records);
            service.scheduler.complete(destination, attempt + 1);
        }
        return response.ok;
    }
}
