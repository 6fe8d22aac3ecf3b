package analytics.service;

/**
 * Parses messages of type T.
 */
public interface Parser<T> {
}
