package analytics.service;

/**
 * What a rule builder may be made with; it holds nothing.
 */
public final class CallbacksMarker {
}
