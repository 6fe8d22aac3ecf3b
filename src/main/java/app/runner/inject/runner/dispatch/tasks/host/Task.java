/*
 * Packages a CommonService, a CompletionSource and an integer mode as a Job whose work is deferred
 * until it is executed; execute hands all three to the static CommonService.runTask and returns
 * whatever that yields.
 */
package app.runner.inject.runner.dispatch.tasks.host;

import app.tasks.runner.dispatch.internal.CompletionSource;
import app.runner.inject.runner.dispatch.work.api.Job;

public final class Task implements Job {
    public final CommonService service;

    public final int mode;

    public Task(CommonService service,
        CompletionSource completionSource, int mode) {
        this.service = service;
        this.completionSource = completionSource;
        this.mode = mode;
    }

    public final CompletionSource completionSource;

    @Override
    public Object execute() {
        return CommonService.runTask(service, completionSource, mode);
    }

    /**
     * Returns the Job interface type, so callers need not depend on Task itself.
     */
    public static Job create(CommonService service,
        CompletionSource completionSource, int mode) {
        return new Task(service, completionSource, mode);
    }
}
