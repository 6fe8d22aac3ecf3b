/*
 * Turns a given task into a new result; apply may throw any exception.
 */
package app.core.util.async.tasks;

import androidx.annotation.NonNull;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult apply( @NonNull final Task<TResult> task ) throws Exception;
}
