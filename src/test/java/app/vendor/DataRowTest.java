/*
 * Builds a two-row DataHolder and reads its second row through AdvertisingIdStub, checking each
 * typed getter, the null and column checks, and the copy into a CharArrayBuffer. It also checks
 * that equality depends on holder and row index, that a row index past the end throws, and that
 * isOpen follows the holder's closed state.
 */
package app.vendor;

import android.content.ContentValues;
import android.database.CharArrayBuffer;
import android.net.Uri;

import com.google.android.gms.common.data.DataHolder;

import app.vendor.platform.services.common.data.AdvertisingIdStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataRowTest {

    @Test
    public void rowReaderReadsEachColumnType() {
        String[] columns = {"i", "l", "f", "d", "s", "b", "flag", "u", "n"};
        ContentValues first = new ContentValues();
        // Row 0 sets only i, with a different value, so reading 7 and the other values proves the
        // reader uses the row it was given.
        first.put("i", 1);
        ContentValues second = new ContentValues();
        second.put("i", 7);
        second.put("l", 8L);
        second.put("f", 1.5f);
        second.put("d", 2.25d);
        second.put("s", "text");
        second.put("b", new byte[] {3, 4});
        second.put("flag", 1);
        second.put("u", "https://example.com/x");
        second.putNull("n");
        // The holder has two rows, so valid indexes are 0 and 1.
        DataHolder holder = DataHolder.builder(columns).withRow(first).withRow(second).build(0);

        AdvertisingIdStub row = new AdvertisingIdStub(holder, 1);
        assertEquals(1, row.getRow());
        assertEquals(7, row.getInt("i"));
        assertEquals(8L, row.getLong("l"));
        assertEquals(1.5f, row.getFloat("f"), 0f);
        assertEquals(2.25d, row.getDouble("d"), 0d);
        assertEquals("text", row.getString("s"));
        assertArrayEquals(new byte[] {3, 4}, row.getBlob("b"));
        assertTrue(row.hasValue("flag"));
        assertEquals(Uri.parse("https://example.com/x"), row.getUri("u"));
        assertTrue(row.isNull("n"));
        assertTrue(row.hasColumn("s"));
        assertFalse(row.hasColumn("none"));
        // The buffer holds 8 chars; "text" fills 4 of them, and sizeCopied reports 4.
        CharArrayBuffer buffer = new CharArrayBuffer(8);
        row.copyStringToBuffer("s", buffer);
        assertEquals("text", new String(buffer.data, 0, buffer.sizeCopied));

        assertEquals(row, new AdvertisingIdStub(holder, 1));
        assertNotEquals(row, new AdvertisingIdStub(holder, 0));
        // Index 2 equals the row count, so construction fails.
        assertThrows(IllegalStateException.class, () -> new AdvertisingIdStub(holder, 2));
        assertTrue(row.isOpen());
        // Closing the holder is reflected by the row reader, which keeps no open state of its own.
        holder.close();
        assertFalse(row.isOpen());
    }
}
