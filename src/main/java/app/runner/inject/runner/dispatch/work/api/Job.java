package app.runner.inject.runner.dispatch.work.api;

/** Scheduled work that gives a result. */
public interface Job {
    Object execute();
}
