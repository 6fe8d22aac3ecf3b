package app.core.platform.core.runtime.tasks.jobs;

/** What the service is asked to do. */
public interface ServiceRequest {
}
