/*
 * Supplies a scheduled executor for running delayed or repeating tasks.
 */
package app.container;

import java.util.concurrent.ScheduledExecutorService;

public interface TaskExecutorProvider {
    ScheduledExecutorService getExecutor();
}
