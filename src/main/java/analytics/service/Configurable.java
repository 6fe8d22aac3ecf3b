package analytics.service;

/**
 * What a configuration describes.
 */
public interface Configurable {
}
