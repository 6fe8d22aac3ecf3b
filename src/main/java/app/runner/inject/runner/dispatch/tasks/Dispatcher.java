/*
 * A static provider that wraps a HostService in the CommonService scheduler and returns it as a
 * HostCallback.
 */
package app.runner.inject.runner.dispatch.tasks;

import app.runner.inject.runner.dispatch.service.HostService;
import app.runner.inject.runner.dispatch.tasks.host.CommonService;
import app.runner.inject.runner.dispatch.tasks.host.HostCallback;

/** Provides the scheduler. */
public final class Dispatcher {
    /**
     * No instances are made; only the static method is used.
     */
    private Dispatcher() {
    }

    public static HostCallback provideHostCallback(HostService service) {
        // Each call builds a new scheduler with its own main-looper handler.
        return new CommonService(service);
    }
}
