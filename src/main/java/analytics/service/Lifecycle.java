package analytics.service;

/**
 * A message-like object with a lifecycle.
 */
public interface Lifecycle {
}
