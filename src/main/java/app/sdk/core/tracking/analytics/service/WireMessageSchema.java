/*
 * Declares the operations a subclass supplies to build, merge, size and write messages of type T
 * through builders of type B. The one concrete method decodes a single tagged field from a
 * CodedReader and passes it to the setter that matches its wire type. A group field is read
 * recursively into a fresh builder until its end tag, then built and stored as a nested message.
 */
package app.sdk.core.tracking.analytics.service;

import analytics.service.*;
import java.io.IOException;

public abstract class WireMessageSchema<T, B> {

    public abstract B newBuilder();

    public abstract B toBuilder(Object message);

    public abstract T toMessage(Object message);

    public abstract T buildMessage(B builder);

    public abstract T mergeMessages(T base, T overlay);

    public abstract int computeSize(T message);

    public abstract int computeUnknownSize(T message);

    public abstract void writeFields(T message, CodedWriter writer) throws IOException;

    public abstract void writeTo(T message, CodedWriter writer) throws IOException;

    public abstract boolean lock(CodedReader reader);
    public abstract void clearField(Object target);
    public abstract void setVarintField(B builder, int fieldNumber, long value);
    public abstract void setFixed64Field(B builder, int fieldNumber, long value);
    public abstract void setFixed32Field(B builder, int fieldNumber, int value);
    public abstract void setBytesField(B builder, int fieldNumber, ByteString value);
    public abstract void setMessageField(B builder, int fieldNumber, T message);
    public abstract void setMessage(Object target, T message);
    public abstract void attachBuilder(Object target, B builder);

    // Reads one tagged field into the builder; returns false when an end-group tag is read.
    public final boolean secretPrefix(B builder, CodedReader reader) throws IOException {
        int tag = reader.readTag();
        // The low three bits carry the wire type and the rest the field number, so tag 26 gives
        // field 3 with wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 0x07;
        switch (wireType) {
            case 0:
                setVarintField(builder, fieldNumber, reader.readInt64());
                return true;
            case 1:
                setFixed64Field(builder, fieldNumber, reader.readFixed64());
                return true;
            case 2:
                setBytesField(builder, fieldNumber, reader.readBytes());
                return true;
            case 3:
                B nestedBuilder = newBuilder();
                // For field 5 the expected end tag is 5 << 3 | 4, which is 44.
                int endGroupTag = 4 | fieldNumber << 3;
                // Stops when peekTag returns Integer.MAX_VALUE or when a nested call reads an
                // end-group tag and returns false.
                while (reader.peekTag() != Integer.MAX_VALUE) {
                    if (!secretPrefix(nestedBuilder, reader)) {
                        break;
                    }
                }
                // A group that stopped without this field's end tag, or closed with another
                // field's, fails here rather than storing a partial message.
                if (endGroupTag != reader.getLastTag()) {
                    throw ProtocolErrors.invalidEndTag();
                }
                setMessageField(builder, fieldNumber, buildMessage(nestedBuilder));
                return true;
            // An end-group tag closes the enclosing group, so false tells the caller's loop to
            // stop; nothing is stored.
            case 4:
                return false;
            case 5:
                setFixed32Field(builder, fieldNumber, reader.readFixed32());
                return true;
            // Wire types 6 and 7 have no handler and are rejected.
            default:
                throw ProtocolErrors.invalidWireType();
        }
    }
}
