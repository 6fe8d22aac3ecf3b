/*
 * A scheduler task that returns the completion source its service holder has when the task runs,
 * not one captured when the task was made.
 */
package app.core.platform.core.runtime.tasks.jobs;

import app.core.platform.core.runtime.scheduling.Scheduler;
import app.core.platform.core.runtime.tasks.services.ServiceHolder;

public final class CompletionSourceTask implements Scheduler.Task {
  public final ServiceHolder serviceHolder;

  public CompletionSourceTask(ServiceHolder serviceHolder) {
    this.serviceHolder = serviceHolder;
  }

  public static Scheduler.Task create(ServiceHolder serviceHolder) {
    return new CompletionSourceTask(serviceHolder);
  }

  @Override
  public Object execute() {
    return serviceHolder.getCompletionSource();
  }
}
