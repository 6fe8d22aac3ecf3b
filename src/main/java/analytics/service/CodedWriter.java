/*
 * Writes the wire format into a fixed byte array from the front. Each write starts with a tag,
 * built as the field number and wire type, followed by the payload. The static compute methods
 * give the bytes that the matching write takes, and writeMessage relies on them to put a length
 * before a nested message.
 */
package analytics.service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes protocol-buffer wire format into a byte array, which must have room for all of it. The
 * compute methods give the bytes each write takes.
 */
public final class CodedWriter {
    private final byte[] buffer;
    private int position;

    public CodedWriter(byte[] buffer) {
        this.buffer = buffer;
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeInt64(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        // Writes wire type 0 (varint); int and bool values also come through here.
        writeRawVarint(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeInt64(fieldNumber, value ? 1 : 0);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeTag(fieldNumber, 2);
        // The prefix counts UTF-8 bytes, not chars, so "é" takes a prefix of 2.
        writeRawVarint(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeMessage(int fieldNumber, Message value) throws IOException {
        writeTag(fieldNumber, 2);
        // The size goes before the body, so getSerializedSize must match exactly what writeTo then
        // writes.
        writeRawVarint(value.getSerializedSize());
        value.writeTo(this);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        // Field 1 with wire type 2 gives 1 << 3 | 2 = 10.
        writeRawVarint(fieldNumber << 3 | wireType);
    }

    /** A negative int is written sign-extended, in ten bytes. */
    public void writeRawVarint(long value) throws IOException {
        // Writes 7 bits per byte with the top bit set while more bits remain: 150 becomes 0x96 and
        // then 0x01.
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) value | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeRawBytes(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            writeRawByte(b);
        }
    }

    private void writeRawByte(int b) throws IOException {
        // A write that runs out of room throws, and the bytes written before it stay in the
        // buffer.
        if (position == buffer.length) {
            throw new IOException("CodedWriter was writing to a flat byte array and ran out of space.");
        }
        buffer[position++] = (byte) b;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeInt32SizeNoTag(int value) {
        return computeRawVarintSize(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarintSize(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarintSize(length) + length;
    }

    public static int computeMessageSize(int fieldNumber, Message value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarintSize(size) + size;
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type is left out because it only fills the low 3 bits, which never change the
        // varint's length.
        return computeRawVarintSize(fieldNumber << 3);
    }

    public static int computeRawVarintSize(long value) {
        int size = 1;
        // Counts one byte per 7-bit group: 150 takes 2 bytes, and a negative value takes 10.
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
