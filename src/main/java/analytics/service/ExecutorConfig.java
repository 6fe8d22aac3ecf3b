package analytics.service;

/**
 * Settings of a DefaultExecutorProvider; it takes none.
 */
public final class ExecutorConfig {
}
