/*
 * Unchecked wrapper; the continuation runners unwrap its cause when that cause is an Exception.
 */
package app.core.util.async.tasks;

public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(
            Throwable t
    ) {
        super(t);
    }
}
