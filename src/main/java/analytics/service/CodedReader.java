/*
 * Reads the wire format forward from a byte array, one value at a time. Varints come back as int,
 * long, enum or bool, and length-prefixed runs come back as strings, bytes or nested messages.
 * pushLimit and popLimit move the end of the current message: readTag returns 0 there, and nested
 * reads stop there. Messages use skipField and bytesFrom to keep the fields they do not know as
 * raw bytes.
 */
package analytics.service;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads protocol-buffer wire format from a byte array. The limit ends the current message:
 * readTag gives 0 there.
 */
public final class CodedReader {
    private final byte[] buffer;
    private int position;
    private int limit;
    /**
     * Holds 0 once readTag has reached the limit.
     */
    private int lastTag;

    public CodedReader(byte[] buffer) {
        this.buffer = buffer;
        // The limit starts as the whole buffer, and pushLimit narrows it for each nested message.
        this.limit = buffer.length;
    }

    public int readTag() throws IOException {
        // Reaching the limit is the normal end of a message, so it returns 0; a tag that decodes
        // to 0 inside the data is an error instead.
        if (position == limit) {
            return lastTag = 0;
        }
        lastTag = readInt32();
        if (lastTag == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /** The tag that readTag gave last. */
    public int getLastTag() {
        return lastTag;
    }

    /** The next tag, left unread; Integer.MAX_VALUE at the limit. */
    public int peekTag() throws IOException {
        if (position == limit) {
            return Integer.MAX_VALUE;
        }
        int start = position;
        int tag = readInt32();
        // Moves the position back, so the next readTag reads the same tag again.
        position = start;
        return tag;
    }

    public int readInt32() throws IOException {
        // The cast keeps only the low 32 bits, so an int written sign-extended in ten bytes reads
        // back as the same int.
        return (int) readInt64();
    }

    public int readEnum() throws IOException {
        return readInt32();
    }

    public boolean readBool() throws IOException {
        return readInt64() != 0;
    }

    public long readInt64() throws IOException {
        long value = 0;
        // Takes 7 bits per byte, lowest group first: the bytes 0x96 0x01 give 0x16 | 1 << 7 = 150.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            value |= (long) (b & 0x7F) << shift;
            // A byte with its top bit clear is not negative, and it is the last byte of the
            // varint.
            if (b >= 0) {
                return value;
            }
        }
        // Reached only after ten bytes that all had their continuation bit set.
        throw new IOException("Protocol message contained a malformed varint.");
    }

    public int readFixed32() throws IOException {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Little-endian, so the first byte is the lowest.
            value |= (readRawByte() & 0xFF) << (8 * i);
        }
        return value;
    }

    public long readFixed64() throws IOException {
        // Java evaluates the left operand first, so the low word is read before the high word.
        return (readFixed32() & 0xFFFFFFFFL) | (long) readFixed32() << 32;
    }

    public String readString() throws IOException {
        return new String(readRawBytes(readInt32()), StandardCharsets.UTF_8);
    }

    public ByteString readBytes() throws IOException {
        return new ByteString(readRawBytes(readInt32()));
    }

    /** Merges one length-delimited message into message and returns it. */
    public <M extends Message> M readMessage(M message) throws IOException {
        // The length prefix becomes the limit, so the message's readTag loop sees 0 where the
        // nested bytes end; bytes left over mean the merge stopped early.
        int oldLimit = pushLimit(readInt32());
        message.mergeFrom(this);
        if (bytesUntilLimit() != 0) {
            throw ProtocolErrors.invalidEndTag();
        }
        popLimit(oldLimit);
        return message;
    }

    /** Skips the field under tag; false for an end-group tag. */
    public boolean skipField(int tag) throws IOException {
        // The low 3 bits of the tag are its wire type, and they decide how many bytes to skip.
        switch (tag & 7) {
            case 0:
                readInt64();
                return true;
            case 1:
                readRawBytes(8);
                return true;
            case 2:
                readRawBytes(readInt32());
                return true;
            case 3:
                int next;
                do {
                    next = readTag();
                } while (next != 0 && skipField(next));
                // For a start-group tag of 11 (field 1, type 3), only 12 closes the group;
                // reaching the limit gives 0 and throws here.
                if (next != (tag & ~7 | 4)) {
                    throw ProtocolErrors.invalidEndTag();
                }
                return true;
            case 4:
                return false;
            case 5:
                readRawBytes(4);
                return true;
            default:
                throw ProtocolErrors.invalidWireType();
        }
    }

    /** Limits reading to the next length bytes and returns the limit to restore. */
    public int pushLimit(int length) throws IOException {
        // The new limit can never pass the old one, so a nested message stays inside its parent.
        if (length < 0 || length > bytesUntilLimit()) {
            throw truncated();
        }
        int oldLimit = limit;
        limit = position + length;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        limit = oldLimit;
    }

    public int getPosition() {
        return position;
    }

    public void seekTo(int position) {
        this.position = position;
    }

    public int bytesUntilLimit() {
        return limit - position;
    }

    /** The bytes from start up to the current position. */
    public byte[] bytesFrom(int start) {
        return Arrays.copyOfRange(buffer, start, position);
    }

    private byte readRawByte() throws IOException {
        if (position == limit) {
            throw truncated();
        }
        return buffer[position++];
    }

    private byte[] readRawBytes(int length) throws IOException {
        if (length < 0 || length > bytesUntilLimit()) {
            throw truncated();
        }
        position += length;
        // Returns a copy of the bytes just passed over.
        return bytesFrom(position - length);
    }

    private static IOException truncated() {
        return new IOException("While parsing a protocol message, the input ended unexpectedly.");
    }
}
