package app.container;

/** One part of a limiter's setup. */
public interface CompletionSource {
}
