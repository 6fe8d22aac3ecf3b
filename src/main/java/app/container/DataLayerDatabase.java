/*
 * Persists data-layer items in a SQLite table, one row per top-level key, with each value stored
 * as a Java-serialized blob and an expiry time. Saves, prefix deletes and the initial load are
 * queued on one single-thread executor, so they run in submission order off the caller's thread.
 * Values are serialized on the caller's thread before queuing, so they are read before
 * onItemsChanged returns. A load first purges expired rows and then returns the rest.
 */
package app.container;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The data layer's store: each saved item in a row of a database in the app's files, with the
 * time it expires. Loading runs on the store's own thread.
 */
public final class DataLayerDatabase extends SQLiteOpenHelper implements DataLayer.Listener {
    public static final String DATABASE = "datalayer.db";
    /**
     * A single thread means a load queued after a save sees that save, and no two database tasks
     * overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DataLayerDatabase(Context context) {
        super(context, DATABASE, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because key is the primary key, saving an existing key with CONFLICT_REPLACE overwrites
        // its row, refreshing both value and expiry.
        db.execSQL("CREATE TABLE datalayer (key TEXT PRIMARY KEY, value BLOB, expires INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onItemsChanged(List<DataLayer.Item> items, long lifetimeMillis) {
        // Every item in one batch shares this expiry, computed once as now plus the lifetime.
        long expires = System.currentTimeMillis() + lifetimeMillis;
        List<ContentValues> rows = new ArrayList<>();
        for (DataLayer.Item item : items) {
            ContentValues row = new ContentValues();
            row.put("key", item.key);
            row.put("value", serialize(item.value));
            row.put("expires", expires);
            rows.add(row);
        }
        executor.execute(() -> {
            SQLiteDatabase db = getWritableDatabase();
            for (ContentValues row : rows) {
                db.insertWithOnConflict("datalayer", null, row, SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }

    @Override
    public void onMessage(String keyPrefix) {
        // This removes the key itself and keys nested under it by a dot. For example, prefix "a"
        // removes "a" and "a.b" but not "ab".
        executor.execute(() -> getWritableDatabase().delete("datalayer", "key = ? OR key LIKE ?",
                new String[] {keyPrefix, keyPrefix + ".%"}));
    }

    @Override
    public void dispatch(ListenerDispatchRunnable callback) {
        executor.execute(new LoadItemsRunnable(this, callback));
    }

    /** The items saved and not yet expired; expired ones are removed. */
    public static List<DataLayer.Item> loadItems(DataLayerDatabase store) {
        SQLiteDatabase db = store.getWritableDatabase();
        String now = Long.toString(System.currentTimeMillis());
        // A row whose expiry is at or before now is deleted here, before the query, so it is never
        // returned.
        db.delete("datalayer", "expires <= ?", new String[] {now});
        List<DataLayer.Item> items = new ArrayList<>();
        try (Cursor rows = db.query("datalayer", new String[] {"key", "value"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                Object value = deserialize(rows.getBlob(1));
                // A blob that fails to deserialize gives null and its row is skipped, so one
                // unreadable row does not stop the load.
                if (value != null) {
                    items.add(new DataLayer.Item(rows.getString(0), value));
                }
            }
        }
        return items;
    }

    private static byte[] serialize(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            ContainerLog.warn("Could not save a data-layer value: " + e);
        }
        return bytes.toByteArray();
    }

    private static Object deserialize(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            ContainerLog.warn("Could not read a data-layer value: " + e);
            return null;
        }
    }
}
