package analytics.service;

/**
 * A task an ExecutorHandle takes.
 */
public interface QueuedTask {
}
