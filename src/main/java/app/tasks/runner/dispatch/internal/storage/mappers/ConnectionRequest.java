/*
 * Stateless Mapper that forwards a Throwable to CancelDispatchRunnable.onConnectionError and
 * returns its result; the factory returns the single INSTANCE.
 */
package app.tasks.runner.dispatch.internal.storage.mappers;

public final class ConnectionRequest implements CancelDispatchRunnable.Mapper {
    public static final ConnectionRequest INSTANCE = new ConnectionRequest();

    public static CancelDispatchRunnable.Mapper completionSource() {
        return INSTANCE;
    }

    @Override
    public Object map(final Object obj) {
        return CancelDispatchRunnable.onConnectionError((Throwable)obj);
    }
}
