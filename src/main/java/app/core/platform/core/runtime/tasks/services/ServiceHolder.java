package app.core.platform.core.runtime.tasks.services;

/** Holds the service's current completion source. */
public interface ServiceHolder {
    Object getCompletionSource();
}
