package app.core.util.async.tasks;

/**
 * Represents the basic interface of the submittable result set
 */
public interface OnSuccessListener<TResult> {

    /**
     * Sets the result of the operation
     *
     * @param result the result to be set to the source
     */
    void onSuccess(final TResult result);
}
