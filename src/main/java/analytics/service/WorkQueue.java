package analytics.service;

/**
 * A queue of an ExecutorHandle's work.
 */
public interface WorkQueue {
}
