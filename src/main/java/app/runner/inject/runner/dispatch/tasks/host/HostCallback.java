package app.runner.inject.runner.dispatch.tasks.host;

import app.tasks.runner.dispatch.internal.work.commands.ConnectionRequest;

/** Schedules upload attempts for a destination. */
public interface HostCallback extends ConnectionRequest {
}
