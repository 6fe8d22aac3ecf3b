package app.core.platform.core.runtime.handles;

/** A handle on the service's running work. */
public interface TaskHandle {
}
