/*
 * Stateless Mapper forwarding a Cursor to CancelDispatchRunnable.readCursor; since it holds no
 * fields, the single INSTANCE returned by completionSource can be shared.
 */
package app.tasks.runner.dispatch.internal.storage.mappers;

import android.database.Cursor;

public final class CursorMapper implements CancelDispatchRunnable.Mapper {
    public static final CursorMapper INSTANCE = new CursorMapper();

    public static CancelDispatchRunnable.Mapper completionSource() {
        return INSTANCE;
    }

    @Override
    public Object map(final Object obj) {
        return CancelDispatchRunnable.readCursor((Cursor)obj);
    }
}
