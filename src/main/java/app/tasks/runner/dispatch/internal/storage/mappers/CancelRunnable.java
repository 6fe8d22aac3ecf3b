/*
 * Stateless Mapper that hands a Throwable to CancelDispatchRunnable.cancelWithError; the factory
 * always returns the one shared INSTANCE.
 */
package app.tasks.runner.dispatch.internal.storage.mappers;

public final class CancelRunnable implements CancelDispatchRunnable.Mapper {
    public static final CancelRunnable INSTANCE = new CancelRunnable();

    public static CancelDispatchRunnable.Mapper completionSource() {
        return INSTANCE;
    }

    @Override
    public Object map(final Object obj) {
        return CancelDispatchRunnable.cancelWithError((Throwable)obj);
    }
}
