/*
 * Tests message classes, readers and writers for a protocol buffer wire format, along with the
 * collection helpers they use. encode sizes its buffer from getSerializedSize, so a size that is
 * off shows up as a failure. decode merges bytes into a message that already exists. The tests
 * cover round trips, unknown and invalid values kept for re-encoding, malformed input, the double
 * list and its immutable state, the list schema that copies frozen lists before changing them, a
 * schema that reads every wire type, and a map that can be frozen.
 */
package analytics.service;

import app.sdk.core.tracking.analytics.service.WireMessageSchema;
import app.sdk.mobile.platform.analytics.service.LockableMap;
import com.quanenix.platform.services.internal.analytics.service.RepeatedFieldsMessage;
import vendor.sdk.platform.services.core.analytics.DoubleArrayList;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ProtoTest {

    /**
     * The cast keeps the low eight bits, so a pair above 7F becomes a negative byte.
     */
    static byte[] hex(String s) {
        String[] parts = s.split(" ");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return out;
    }

    /** Writes into exactly getSerializedSize() bytes, so a wrong size fails. */
    static byte[] encode(Message message) throws IOException {
        byte[] out = new byte[message.getSerializedSize()];
        CodedWriter writer = new CodedWriter(out);
        message.writeTo(writer);
        return out;
    }

    static <M extends Message> M decode(M message, byte[] bytes) throws IOException {
        // The bytes merge into the given message, so fields it already holds are kept or, for
        // repeated fields, extended.
        message.mergeFrom(new CodedReader(bytes));
        return message;
    }

    @Test
    public void messagesEncodeAndDecode() throws IOException {
        AnalyticsServiceProto.ClientBuilderBase values = new AnalyticsServiceProto.ClientBuilderBase();
        values.firstValues = new int[] {1, 300};
        values.secretPrefix = 5;
        // Seven is the length of the expected byte string on the next line.
        assertEquals(7, values.getSerializedSize());
        assertArrayEquals(hex("08 01 08 AC 02 20 05"), encode(values));
        AnalyticsServiceProto.ClientBuilderBase copy = decode(new AnalyticsServiceProto.ClientBuilderBase(), encode(values));
        // Equality and hash codes compare field contents, so the decoded copy matches the
        // original.
        assertEquals(values, copy);
        assertEquals(values.hashCode(), copy.hashCode());
        // An encoding of the same field that differs from the one written above decodes to the
        // same array, so the reader accepts both forms.
        assertArrayEquals(new int[] {1, 300},
                decode(new AnalyticsServiceProto.ClientBuilderBase(), hex("0A 03 01 AC 02")).firstValues);

        // Of the values in this input, one lands in escaping and one in unknownFields. Re-encoding
        // writes them separately, so the output differs from the input.
        Key key = decode(new Key(), hex("08 01 52 02 03 63"));
        assertEquals(1, key.type);
        assertArrayEquals(new int[] {3}, key.escaping);
        assertEquals(1, key.unknownFields.size());
        assertArrayEquals(hex("08 01 50 03 50 63"), encode(key));

        Envelope envelope = new Envelope();
        EntryMessage entry = new EntryMessage();
        entry.name = "x";
        envelope.entries = new EntryMessage[] {entry};
        // A nested message is written with its length in front, and decode reads it back into an
        // equal envelope.
        assertArrayEquals(hex("0A 03 0A 01 78"), encode(envelope));
        assertEquals(envelope, decode(new Envelope(), encode(envelope)));
    }

    @Test
    public void repeatedMessagesRoundTrip() throws IOException {
        RepeatedFieldsMessage message = new RepeatedFieldsMessage();
        Key first = new Key();
        first.title = "a";
        Key second = new Key();
        second.listItems = new Key[] {first};
        second.integer = -1;
        // second sits in both keys and otherKeys and holds first as a list item, so nested
        // repeated messages are written more than once.
        message.keys = new Key[] {first, second};
        message.otherKeys = new Key[] {second};
        CallbackHandler.Handler handler = CallbackHandler.Handler.newInstance();
        // This handler takes a field from the bytes, which makes it differ from the fresh handler
        // beside it. The assertNotEquals on the copy checks exactly that.
        decode(handler, hex("08 07"));
        message.handlers = new CallbackHandler.Handler[] {handler, CallbackHandler.Handler.newInstance()};

        RepeatedFieldsMessage copy = decode(new RepeatedFieldsMessage(), encode(message));
        assertEquals(message, copy);
        assertEquals(2, copy.keys.length);
        assertEquals(-1, copy.otherKeys[0].integer);
        assertEquals(handler, copy.handlers[0]);
        assertNotEquals(handler, copy.handlers[1]);
        // A second merge appends to the repeated fields.
        decode(copy, encode(message));
        // Two merges of two keys each give four.
        assertEquals(4, copy.keys.length);
    }

    @Test
    public void unknownAndInvalidValuesAreKept() throws IOException {
        // Packed enum values out of range are kept under the unpacked tag; an invalid type too.
        Key key = decode(new Key(), hex("08 09 52 03 02 63 04"));
        assertEquals(1, key.type);
        assertArrayEquals(new int[] {2, 4}, key.escaping);
        // Known fields come first, followed by the unknown values kept in the order they were
        // read.
        assertArrayEquals(hex("08 01 50 02 50 04 08 09 50 63"), encode(key));
        // A group and a fixed field of an unknown number are skipped whole and written back.
        byte[] unknown = hex("30 05 1B 08 01 1C 25 01 02 03 04");
        AnalyticsServiceProto.ClientBuilderBase values = decode(new AnalyticsServiceProto.ClientBuilderBase(), unknown);
        // Unknown fields are stored as raw bytes, so re-encoding returns the input byte for byte,
        // while clientSettings is still read as 5.
        assertArrayEquals(unknown, encode(values));
        assertEquals(5, values.clientSettings);
        // Negative ints take ten bytes.
        values = new AnalyticsServiceProto.ClientBuilderBase();
        values.context = new int[] {-1};
        // Eleven is one byte for the field key plus the ten bytes the value takes.
        assertEquals(11, encode(values).length);
        assertArrayEquals(new int[] {-1}, decode(new AnalyticsServiceProto.ClientBuilderBase(), encode(values)).context);
    }

    @Test
    public void malformedInputFails() {
        // Each of these inputs is cut short or carries something the reader rejects. Each must
        // raise IOException instead of returning partial data.
        assertThrows(IOException.class, () -> decode(new Envelope(), hex("0A 05 0A 01")));
        assertThrows(IOException.class, () -> decode(new Key(), hex("12 02 41")));
        assertThrows(IOException.class, () -> decode(new Key(), hex("0F 00")));
        assertThrows(IOException.class, () -> decode(new Key(), hex("1B 08 01 24")));
        // A buffer of one byte is too small for this message, so the write raises IOException
        // instead of running past the end.
        assertThrows(IOException.class, () -> new Key().writeTo(new CodedWriter(new byte[1])));
    }

    @Test
    public void doubleListChangesUntilImmutable() {
        DoubleArrayList list = new DoubleArrayList();
        list.addDouble(1.0);
        // Adding at an index shifts the later items, so 2.0 ends up before 1.0.
        list.add(0, 2.0);
        assertEquals(Arrays.asList(2.0, 1.0), list);
        assertEquals(1.0, list.get(1));
        assertEquals(2.0, list.remove(0));
        // The Object cast selects removal by value instead of by index.
        assertTrue(list.remove((Object) 1.0));
        assertEquals(0, list.size());
        for (int i = 0; i < 12; i++) {
            list.addDouble(i);
        }
        assertEquals(11.0, list.get(11));
        // After twelve adds the last index is 11, so index 12 is out of bounds.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(12));

        DoubleArrayList nan = new DoubleArrayList();
        nan.addDouble(Double.NaN);
        DoubleArrayList other = new DoubleArrayList();
        other.addDouble(Double.NaN);
        // Two lists that each hold NaN compare equal and have equal hashes. The == operator never
        // treats NaN as equal to itself, so the comparison does not use it.
        assertEquals(nan, other);
        assertEquals(nan.hashCode(), other.hashCode());

        // After makeImmutable, changes throw UnsupportedOperationException, and EMPTY_LIST rejects
        // them too.
        nan.makeImmutable();
        assertThrows(UnsupportedOperationException.class, () -> nan.addDouble(1.0));
        assertThrows(UnsupportedOperationException.class, () -> DoubleArrayList.EMPTY_LIST.add(1.0));
    }

    /**
     * The list schema test reads and writes this field through its raw offset.
     */
    public Object field;

    @Test
    public void listSchemaCopiesUnmodifiableLists() throws Exception {
        // The offset comes from Unsafe because the schema accesses the list by offset on the
        // object.
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        long offset = ((sun.misc.Unsafe) unsafeField.get(null)).objectFieldOffset(ProtoTest.class.getField("field"));
        UnsafeListSchema schema = new UnsafeListSchema();

        field = DoubleArrayList.EMPTY_LIST;
        // Given the frozen empty list, getList puts a new list with a backing array of 10 into the
        // field and returns it. The second call returns that same list, since it can already be
        // changed.
        List<Double> list = schema.getList(this, offset);
        assertSame(list, field);
        assertEquals(10, ((DoubleArrayList) list).array.length);
        list.add(1.0);
        assertSame(list, schema.getList(this, offset));

        ProtoTest other = new ProtoTest();
        DoubleArrayList source = new DoubleArrayList();
        source.addDouble(2.0);
        other.field = source;
        ((DoubleArrayList) list).makeImmutable();
        schema.mergeLists(this, other, offset);
        assertEquals(Arrays.asList(1.0, 2.0), field);
        assertTrue(((DoubleArrayList) field).isModifiable());

        field = DoubleArrayList.EMPTY_LIST;
        // When the target is empty, the merge stores the source list itself rather than a copy.
        schema.mergeLists(this, other, offset);
        assertSame(source, field);
    }

    /** Records the fields a schema reads, as "number=value". */
    static final class Recorder extends WireMessageSchema<List<String>, List<String>> {
        public List<String> newBuilder() { return new ArrayList<>(); }
        public List<String> toBuilder(Object message) { return null; }
        public List<String> toMessage(Object message) { return null; }
        public List<String> buildMessage(List<String> builder) { return builder; }
        public List<String> mergeMessages(List<String> base, List<String> overlay) { return null; }
        public int computeSize(List<String> message) { return 0; }
        public int computeUnknownSize(List<String> message) { return 0; }
        public void writeFields(List<String> message, CodedWriter writer) {}
        public void writeTo(List<String> message, CodedWriter writer) {}
        public boolean lock(CodedReader reader) { return false; }
        public void clearField(Object target) {}
        /**
         * Each setter appends number=value, so the list records which fields were read and what
         * values they held.
         */
        public void setVarintField(List<String> b, int n, long v) { b.add(n + "=" + v); }
        public void setFixed64Field(List<String> b, int n, long v) { b.add(n + "=" + v); }
        public void setFixed32Field(List<String> b, int n, int v) { b.add(n + "=" + v); }
        public void setBytesField(List<String> b, int n, ByteString v) { b.add(n + "=" + new String(v.bytes)); }
        public void setMessageField(List<String> b, int n, List<String> m) { b.add(n + "=" + m); }
        public void setMessage(Object target, List<String> message) {}
        public void attachBuilder(Object target, List<String> builder) {}
    }

    @Test
    public void wireSchemaReadsEachWireType() throws IOException {
        Recorder schema = new Recorder();
        List<String> fields = new ArrayList<>();
        // The input has one field for each wire type, as the five entries show: varint, fixed64,
        // bytes, a nested group and fixed32. Each call reads one field, and the loop stops when
        // secretPrefix returns false.
        CodedReader reader = new CodedReader(hex(
                "08 96 01 11 02 00 00 00 00 00 00 00 1A 01 41 23 08 01 24 2D 03 00 00 00 0C 08 09"));
        while (schema.secretPrefix(fields, reader)) {
        }
        assertEquals(Arrays.asList("1=150", "2=2", "3=A", "4=[1=1]", "5=3"), fields);
        // Both inputs are malformed and must raise IOException.
        assertThrows(IOException.class, () -> schema.secretPrefix(fields, new CodedReader(hex("23 08 01 2C"))));
        assertThrows(IOException.class, () -> schema.secretPrefix(fields, new CodedReader(hex("0E"))));
    }

    @Test
    public void lockableMapFreezesAndComparesBytes() {
        LockableMap<String, Object> map = new LockableMap<>();
        map.put("k", new byte[] {1, 2});
        LockableMap<String, Object> other = new LockableMap<>();
        other.put("k", new byte[] {1, 2});
        // Byte array values compare by content, so two maps holding equal arrays are equal and
        // have equal hashes, which plain array equality would not give.
        assertEquals(map, other);
        assertEquals(map.hashCode(), other.hashCode());
        // A null value is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> other.put("n", null));

        // Once frozen, the map rejects puts, and so does the shared empty map. copy returns a map
        // that can change again, and changing it leaves the original unequal to it.
        map.freeze();
        assertThrows(UnsupportedOperationException.class, () -> map.put("j", "v"));
        assertThrows(UnsupportedOperationException.class, () -> LockableMap.empty().put("j", "v"));
        LockableMap<String, Object> copy = map.copy();
        copy.put("j", "v");
        assertFalse(copy.equals(map));
    }
}
