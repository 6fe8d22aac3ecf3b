/*
 * Stateless Mapper passing an SQLiteDatabase to CancelDispatchRunnable.readDatabase;
 * completionSource returns the shared INSTANCE rather than a new object.
 */
package app.tasks.runner.dispatch.internal.storage.mappers;

import android.database.sqlite.SQLiteDatabase;

public final class CommonServiceProxy implements CancelDispatchRunnable.Mapper {
    public static final CommonServiceProxy INSTANCE = new CommonServiceProxy();

    public static CancelDispatchRunnable.Mapper completionSource() {
        return INSTANCE;
    }

    @Override
    public Object map(final Object obj) {
        // Any other argument type throws ClassCastException here.
        return CancelDispatchRunnable.readDatabase((SQLiteDatabase)obj);
    }
}
