package app.layout.align;

/**
 * Where an alignment step applies; the step reads nothing from it.
 */
public final class AlignmentContext {
}
