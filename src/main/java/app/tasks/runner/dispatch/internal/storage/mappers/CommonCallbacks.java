/*
 * Mapper that binds a CancelDispatchRunnable and a CompletionSource, then forwards each
 * SQLiteDatabase it receives to CancelDispatchRunnable.saveAdIdInfo along with them. Unlike the
 * singleton mappers, each factory call builds a new instance, so the bound pair is fixed per
 * instance.
 */
package app.tasks.runner.dispatch.internal.storage.mappers;

import android.database.sqlite.SQLiteDatabase;

public final class CommonCallbacks implements CancelDispatchRunnable.Mapper {
    public final CancelDispatchRunnable cancelDispatchRunnable;

    public final app.tasks.runner.dispatch.internal.CompletionSource completionSource;

    public CommonCallbacks(final CancelDispatchRunnable cancelDispatchRunnable, final app.tasks.runner.dispatch.internal.CompletionSource completionSource) {
        this.cancelDispatchRunnable = cancelDispatchRunnable;
        this.completionSource = completionSource;
    }

    public static CancelDispatchRunnable.Mapper completionSource(final CancelDispatchRunnable cancelDispatchRunnable, final app.tasks.runner.dispatch.internal.CompletionSource completionSource) {
        return new CommonCallbacks(cancelDispatchRunnable, completionSource);
    }

    @Override
    public Object map(final Object obj) {
        // A non-SQLiteDatabase argument fails this cast with ClassCastException before
        // saveAdIdInfo runs.
        return CancelDispatchRunnable.saveAdIdInfo(this.cancelDispatchRunnable, this.completionSource, (SQLiteDatabase)obj);
    }
}
