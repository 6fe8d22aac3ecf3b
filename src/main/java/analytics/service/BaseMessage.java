package analytics.service;

import java.io.IOException;

/**
 * Base of the messages. Fields it does not know are kept whole in unknownFields and written
 * back after the known ones. On its own it is a message with no known fields.
 */
public abstract class BaseMessage<M extends BaseMessage<M>> extends Message {
    public UnknownFieldSet unknownFields;
    /** Size last computed, -1 until then. */
    public int memoizedSize = -1;

    /**
     * Skips the field under tag and keeps its bytes. False for an end-group tag, which ends the
     * message.
     */
    public boolean parseUnknownField(CodedReader input, int tag) throws IOException {
        int start = input.getPosition();
        if (!input.skipField(tag)) {
            return false;
        }
        if (unknownFields == null) {
            unknownFields = new UnknownFieldSet();
        }
        unknownFields.add(new KeyedBytes(tag, input.bytesFrom(start)));
        return true;
    }

    @Override
    public Message mergeFrom(CodedReader input) throws IOException {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && parseUnknownField(input, tag));
        return this;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (unknownFields != null) {
            for (KeyedBytes field : unknownFields) {
                output.writeRawVarint(field.code);
                output.writeRawBytes(field.bytes);
            }
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (unknownFields != null) {
            for (KeyedBytes field : unknownFields) {
                size += CodedWriter.computeRawVarintSize(field.code) + field.bytes.length;
            }
        }
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        UnknownFieldSet other = ((BaseMessage<?>) obj).unknownFields;
        return unknownFields == null || unknownFields.isEmpty()
                ? other == null || other.isEmpty() : unknownFields.equals(other);
    }

    @Override
    public int hashCode() {
        return (527 + getClass().getName().hashCode()) * 31
                + (unknownFields == null || unknownFields.isEmpty() ? 0 : unknownFields.hashCode());
    }
}
