package app.container;

/** The default completion source of a limiter. */
public final class DefaultCompletionSource implements CompletionSource {
}
