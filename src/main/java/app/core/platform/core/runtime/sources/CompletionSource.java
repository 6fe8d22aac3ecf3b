package app.core.platform.core.runtime.sources;

/** Where the service's results go. */
public interface CompletionSource {
}
