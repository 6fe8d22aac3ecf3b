/*
 * Keeps records in one SQLite table, tagged by destination, until an upload succeeds. persist and
 * loadBatch run through inTransaction, which opens the database, hands it to a mapper before the
 * work, then commits or rolls back. hasPending, recordSuccess and recordFailure work on the
 * database directly, and the static methods are the steps the mappers use.
 */
package app.tasks.runner.dispatch.internal.storage.mappers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.tasks.runner.dispatch.internal.CompletionSource;
import app.tasks.runner.dispatch.internal.ListenerInfo;
import app.tasks.runner.dispatch.internal.execution.work.Worker;

/**
 * The record store: records wait in SQLite per destination until an upload succeeds. Each
 * operation runs in a transaction through one of the mappers.
 */
public final class CancelDispatchRunnable extends SQLiteOpenHelper implements Worker {

    /** One step applied to a database, cursor or failure. */
    public interface Mapper {
        Object map(Object value);
    }

    /**
     * Schema version 1 with the default cursor factory; the database file is created on first use
     * through onCreate.
     */
    public CancelDispatchRunnable(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert; attempts starts at 0
        // because inserts never set it.
        db.execSQL("CREATE TABLE records (_id INTEGER PRIMARY KEY, destination TEXT NOT NULL,"
                + " payload TEXT NOT NULL, attempts INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDb() {
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            // A failure to open the database is handed to a mapper, and whatever that mapper
            // returns is used as the database.
            return (SQLiteDatabase) ConnectionRequest.INSTANCE.map(e);
        }
    }

    public Object inTransaction(Mapper work) {
        SQLiteDatabase db = getDb();
        try {
            // This runs before the work; only a locked-database exception from it is caught and
            // passed on, while any other exception leaves the method without reaching
            // endTransaction.
            CommonServiceProxy.INSTANCE.map(db);
        } catch (SQLiteDatabaseLockedException e) {
            CancelRunnable.INSTANCE.map(e);
        }
        try {
            // If the work throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block discards the changes.
            Object result = work.map(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long persist(CompletionSource destination, ListenerInfo record) {
        return (Long) inTransaction(ListenerHolder.completionSource(this, destination, record));
    }

    @SuppressWarnings("unchecked")
    public List<ListenerInfo> loadBatch(CompletionSource destination) {
        return (List<ListenerInfo>) inTransaction(CommonCallbacks.completionSource(this, destination));
    }

    public boolean hasPending(CompletionSource destination) {
        Cursor cursor = getDb().rawQuery("SELECT COUNT(*) FROM records WHERE destination = ?",
                new String[] {destination.name});
        try {
            // Runs outside any transaction; the cursor is closed even if reading the count throws.
            return (Long) CursorMapper.INSTANCE.map(cursor) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Uploaded records leave the store. */
    public void recordSuccess(Iterable<ListenerInfo> records) {
        for (ListenerInfo record : records) {
            // One delete per record, each outside a shared transaction; an empty iterable changes
            // nothing.
            getDb().delete("records", "_id = ?", new String[] {String.valueOf(record.id)});
        }
    }

    /** Records whose upload failed stay, counting the attempt. */
    public void recordFailure(Iterable<ListenerInfo> records) {
        for (ListenerInfo record : records) {
            getDb().execSQL("UPDATE records SET attempts = attempts + 1 WHERE _id = ?", new Object[] {record.id});
        }
    }

    /** Reads the records of a query into the list. */
    public static Object readAdIdInfo(CancelDispatchRunnable store, List list, CompletionSource destination, Cursor cursor) {
        while (cursor.moveToNext()) {
            // Column 0 is _id and column 1 is payload, matching the order of saveAdIdInfo's
            // SELECT.
            list.add(new ListenerInfo(cursor.getLong(0), cursor.getString(1)));
        }
        return list;
    }

    public static Object cancelWithError(Throwable error) {
        throw new IllegalStateException("Timed out while trying to acquire the lock.", error);
    }

    /** The records waiting for the destination, oldest first. */
    public static Object saveAdIdInfo(CancelDispatchRunnable store, CompletionSource destination, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT _id, payload FROM records WHERE destination = ? ORDER BY _id",
                new String[] {destination.name});
        try {
            return AdIdInfoReadMapper.completionSource(store, new ArrayList<ListenerInfo>(), destination).map(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Object readDatabase(SQLiteDatabase db) {
        // Only begins a transaction on the database; the null result fits the Mapper shape.
        db.beginTransaction();
        return null;
    }

    public static Object onConnectionError(Throwable error) {
        throw new IllegalStateException("Timed out while trying to open db.", error);
    }

    public static Object readCursor(Cursor cursor) {
        // An empty cursor gives 0L; for a count row of 3 the result is 3L.
        return cursor.moveToNext() ? cursor.getLong(0) : 0L;
    }

    /** Stores the record for the destination and gives its row id. */
    public static Object queryListeners(CancelDispatchRunnable store, CompletionSource destination, ListenerInfo record, SQLiteDatabase db) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("destination", destination.name);
        values.put("payload", record.payload);
        // insert returns the new row id, or -1 if the insert fails; record.id is not written, so
        // the database assigns the id.
        return db.insert("records", null, values);
    }
}
