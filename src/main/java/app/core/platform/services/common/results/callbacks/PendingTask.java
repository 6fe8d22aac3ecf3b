package app.core.platform.services.common.results.callbacks;

/**
 * A step that runs later, once.
 */
public abstract class PendingTask {

    public abstract void execute();
}
