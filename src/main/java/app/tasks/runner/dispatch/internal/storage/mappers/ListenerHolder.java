/*
 * Mapper that captures a CancelDispatchRunnable, a CompletionSource and a ListenerInfo and, for
 * each SQLiteDatabase passed to map, calls CancelDispatchRunnable.queryListeners with those three
 * values followed by the database. The completionSource factory builds a fresh instance per call,
 * so separate ListenerInfo values never share a mapper.
 */
package app.tasks.runner.dispatch.internal.storage.mappers;

import android.database.sqlite.SQLiteDatabase;

public final class ListenerHolder implements CancelDispatchRunnable.Mapper {
    public final CancelDispatchRunnable cancelDispatchRunnable;

    public final app.tasks.runner.dispatch.internal.CompletionSource completionSource;

    /**
     * Held in a final field, so the ListenerInfo reference that map passes on cannot be swapped
     * after construction.
     */
    public final app.tasks.runner.dispatch.internal.ListenerInfo listenerInfo;

    public ListenerHolder(final CancelDispatchRunnable cancelDispatchRunnable, final app.tasks.runner.dispatch.internal.CompletionSource completionSource, final app.tasks.runner.dispatch.internal.ListenerInfo listenerInfo) {
        this.cancelDispatchRunnable = cancelDispatchRunnable;
        this.completionSource = completionSource;
        this.listenerInfo = listenerInfo;
    }

    public static CancelDispatchRunnable.Mapper completionSource(final CancelDispatchRunnable cancelDispatchRunnable, final app.tasks.runner.dispatch.internal.CompletionSource completionSource, final app.tasks.runner.dispatch.internal.ListenerInfo listenerInfo) {
        return new ListenerHolder(cancelDispatchRunnable, completionSource, listenerInfo);
    }

    @Override
    public Object map(final Object obj) {
        return CancelDispatchRunnable.queryListeners(this.cancelDispatchRunnable, this.completionSource, this.listenerInfo, (SQLiteDatabase)obj);
    }
}
