package app.core.util.async.tasks;

/**
 * Represents the basic interface of the submittable result set
 */
public interface HostCallback<TResult> {

    /**
     * Sets the result of the operation
     *
     * @param result the result to be set to the source
     */
    void setResult(final TResult result);
}
