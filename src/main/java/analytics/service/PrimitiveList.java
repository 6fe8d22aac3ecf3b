package analytics.service;

/**
 * Marks a list of a primitive type.
 */
public interface PrimitiveList {
}
