package app.container;

/**
 * What a cache weigher is made with; it holds nothing.
 */
public final class WeigherConfig {
}
