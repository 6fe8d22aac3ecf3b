/*
 * Holds three repeated message fields, two arrays of Key and one of CallbackHandler.Handler, and
 * converts them to and from a tagged wire format. writeTo and getSerializedSize walk the same
 * arrays with the same field numbers 1, 2 and 3 and skip null elements, so the computed size
 * matches what is written. mergeFrom reads tags until the reader returns 0 or an unknown field
 * cannot be handled, and appends parsed elements to what the arrays already hold. equals and
 * hashCode compare the arrays through ArrayComparator and treat null and empty unknown fields
 * alike.
 */
package com.quanenix.platform.services.internal.analytics.service;

import analytics.service.*;
import java.io.IOException;

public final class RepeatedFieldsMessage extends BaseMessage<RepeatedFieldsMessage> {
    public Key[] keys;
    public Key[] otherKeys;
    public CallbackHandler.Handler[] handlers;

    /**
     * Every array starts empty rather than null, so a fresh message writes nothing of its own;
     * unknownFields starts null and memoizedSize at -1.
     */
    public RepeatedFieldsMessage() {
        this.keys = Key.emptyArray();
        this.otherKeys = Key.emptyArray();
        this.handlers = new CallbackHandler.Handler[]{};

        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        // Elements go out in array order, one tagged record per non-null entry, and a null array
        // or null element is skipped. The base class output follows all three fields.
        if (this.keys != null && this.keys.length > 0) {
            for (int i = 0; i < this.keys.length; i++) {
                if (this.keys[i] != null) {
                    output.writeMessage(1, this.keys[i]);
                }
            }
        }
        if (this.otherKeys != null && this.otherKeys.length > 0) {
            for (int i = 0; i < this.otherKeys.length; i++) {
                if (this.otherKeys[i] != null) {
                    output.writeMessage(2, this.otherKeys[i]);
                }
            }
        }
        if (this.handlers != null && this.handlers.length > 0) {
            for (int i = 0; i < this.handlers.length; i++) {
                if (this.handlers[i] != null) {
                    output.writeMessage(3, this.handlers[i]);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RepeatedFieldsMessage)) {
            return false;
        }
        RepeatedFieldsMessage other = (RepeatedFieldsMessage) obj;
        if (!ArrayComparator.equals(this.keys, other.keys)) {
            return false;
        }
        if (!ArrayComparator.equals(this.otherKeys, other.otherKeys)) {
            return false;
        }
        if (!ArrayComparator.equals(this.handlers, other.handlers)) {
            return false;
        }
        // Null and empty unknown fields count as the same, so a parsed message with an empty set
        // equals a freshly built one.
        return unknownFields == null || unknownFields.isEmpty()
                ? (other.unknownFields == null || other.unknownFields.isEmpty())
                : unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = result * 31 + RepeatedFieldsMessage.class.getName().hashCode();
        result = result * 31 + ArrayComparator.hashCode(this.keys);
        result = result * 31 + ArrayComparator.hashCode(this.otherKeys);
        result = result * 31 + ArrayComparator.hashCode(this.handlers);
        // Null and empty unknown fields both add 0, which keeps the hash consistent with equals.
        result = result * 31 + (unknownFields == null || unknownFields.isEmpty() ? 0 : unknownFields.hashCode());
        return result;
    }

    @Override
    public Message mergeFrom(CodedReader input) throws IOException {
        while (true) {
            // A tag of 0 means the reader has no more fields, so the merged message is returned.
            int i = input.readTag();
            if (i == 0) {
                return this;
            }
            int repeatedFieldCount;
            switch (i) {
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); 18 and 26
                // are fields 2 and 3 in the same way.
                case 10:
                    // The new array holds the existing elements plus the counted run of this tag.
                    // With 2 existing keys and a count of 3, keyArr has length 5: indices 0 and 1
                    // are copied, indices 2 and 3 are each read and followed by readTag to step
                    // over the next repeated tag, and index 4 is read last with no readTag, so the
                    // outer loop's readTag sees the following field.
                    repeatedFieldCount = PackedIntHelper.countRepeated(input, 10);
                    i = this.keys == null ? 0 : this.keys.length;
                    Key[] keyArr = new Key[(repeatedFieldCount + i)];
                    if (i != 0) {
                        System.arraycopy(this.keys, 0, keyArr, 0, i);
                    }
                    while (i < keyArr.length - 1) {
                        keyArr[i] = new Key();
                        input.readMessage(keyArr[i]);
                        input.readTag();
                        i++;
                    }
                    keyArr[i] = new Key();
                    input.readMessage(keyArr[i]);
                    this.keys = keyArr;
                    break;
                case 18:
                    repeatedFieldCount = PackedIntHelper.countRepeated(input, 18);
                    i = this.otherKeys == null ? 0 : this.otherKeys.length;
                    Key[] keyArr2 = new Key[(repeatedFieldCount + i)];
                    if (i != 0) {
                        System.arraycopy(this.otherKeys, 0, keyArr2, 0, i);
                    }
                    while (i < keyArr2.length - 1) {
                        keyArr2[i] = new Key();
                        input.readMessage(keyArr2[i]);
                        input.readTag();
                        i++;
                    }
                    keyArr2[i] = new Key();
                    input.readMessage(keyArr2[i]);
                    this.otherKeys = keyArr2;
                    break;
                case 26:
                    repeatedFieldCount = PackedIntHelper.countRepeated(input, 26);
                    i = this.handlers == null ? 0 : this.handlers.length;
                    CallbackHandler.Handler[] handlerArr = new CallbackHandler.Handler[(repeatedFieldCount + i)];
                    if (i != 0) {
                        System.arraycopy(this.handlers, 0, handlerArr, 0, i);
                    }
                    while (i < handlerArr.length - 1) {
                        // Handlers come from CallbackHandler.Handler.newInstance and the value
                        // returned by readMessage is stored, whereas keys are filled in place.
                        handlerArr[i] = input.readMessage(CallbackHandler.Handler.newInstance());
                        input.readTag();
                        i++;
                    }
                    handlerArr[i] = input.readMessage(CallbackHandler.Handler.newInstance());
                    this.handlers = handlerArr;
                    break;
                default:
                    // Fields other than 1, 2 and 3 go to the base class; when it reports that it
                    // could not handle the tag, parsing stops and the message is returned as read
                    // so far.
                    if (!super.parseUnknownField(input, i)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public int getSerializedSize() {
        // The base class size is the starting point, and each non-null element adds its tagged
        // size under the field number writeTo uses.
        int size = super.getSerializedSize();
        if (this.keys != null && this.keys.length > 0) {
            for (int i = 0; i < this.keys.length; i++) {
                if (this.keys[i] != null) {
                    size += CodedWriter.computeMessageSize(1, this.keys[i]);
                }
            }
        }
        if (this.otherKeys != null && this.otherKeys.length > 0) {
            for (int i = 0; i < this.otherKeys.length; i++) {
                if (this.otherKeys[i] != null) {
                    size += CodedWriter.computeMessageSize(2, this.otherKeys[i]);
                }
            }
        }
        // Handlers are sized with the lite writer, matching writeMessage in writeTo.
        if (this.handlers != null && this.handlers.length > 0) {
            for (int i = 0; i < this.handlers.length; i++) {
                if (this.handlers[i] != null) {
                    size += CodedWriter.computeMessageSize(3, this.handlers[i]);
                }
            }
        }
        return size;
    }
}
