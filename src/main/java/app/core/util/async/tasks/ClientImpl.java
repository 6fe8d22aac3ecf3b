package app.core.util.async.tasks;

/**
 * Unchecked wrapper, so a checked cause can travel without throws clauses.
 */
public class ClientImpl extends RuntimeException {

    public ClientImpl(
            Throwable t
    ) {
        super(t);
    }
}
