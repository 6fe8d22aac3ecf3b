/*
 * Holds one recursive, protocol-buffer-style message and converts it to and from the wire format
 * through CodedReader and CodedWriter. mergeFrom reads tags until the input ends and fills the
 * fields, appending to the repeated ones. writeTo and getSerializedSize walk the same fields in
 * the same order and must stay in step, since the base class and callers can rely on the computed
 * size matching the bytes written. Three lists hold nested Key messages (items, map keys, map
 * values) and a fourth holds optional settings. Enum values outside their range are not stored in
 * the typed fields; they go to the unknown-field store kept by BaseMessage.
 */
package analytics.service;

import java.io.IOException;

/**
 * Fields are public and mutable, and repeated fields default to the shared empty array rather than
 * null, although every method below still treats null as empty.
 */
public final class Key extends BaseMessage<Key> {
    /**
     * Volatile so the double-checked lazy initialisation in emptyArray publishes the array safely
     * to other threads.
     */
    public static volatile Key[] emptyArrayCache;
    /**
     * Defaults to 1, the lowest value mergeFrom accepts for field 1 (valid range 1 to 8).
     */
    public int type = 1;
    public String title = "";
    public Key[] listItems = emptyArray();
    public Key[] mapKeys = emptyArray();
    public Key[] mapValues = emptyArray();
    public String clientSettings = "";
    public String functionId = "";
    public long integer = 0L;
    public boolean booleanValue = false;
    public Key[] optionalSettings = emptyArray();
    /**
     * Starts as the shared empty int array; mergeFrom replaces it with a new array when values
     * arrive, and never writes into it.
     */
    public int[] escaping = PackedIntHelper.EMPTY_INT_ARRAY;
    public boolean hostPart = false;

    public Key() {
        super();
        unknownFields = null;
        // -1 cannot be a real serialized size, so it marks that no size has been stored yet.
        memoizedSize = -1;
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the shared lock once the array
     * exists, and the second check inside the lock stops two threads each creating one. Because
     * the array has length zero, every Key can share it.
     */
    public static Key[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (ArrayComparator.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new Key[0];
                }
            }
        }
        return emptyArrayCache;
    }

    /**
     * Accepts only 1 to 17 and returns the value unchanged, so it can wrap a read inline; callers
     * rely on the exception to divert a bad value to the unknown fields.
     */
    public static int checkEscaping(int value) {
        if (value <= 0 || value > 17) {
            throw new IllegalArgumentException(new StringBuilder(40).append(value).append(" is not a valid enum Escaping").toString());
        }
        return value;
    }

    /**
     * Each tag is the field number times 8 plus the wire type, so 8 is field 1 as a varint, 26 is
     * field 3 as a length-delimited message (3*8+2), and 82 is field 10 in packed form (10*8+2).
     * Tag 0 means the input is exhausted.
     */
    public final Key mergeFrom(CodedReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // The position is saved before the read so that an out-of-range value can be
                    // re-read as an unknown field and not lost.
                    int mark = input.getPosition();
                    try {
                        int value = input.readEnum();
                        if (value <= 0 || value > 8) {
                            throw new IllegalArgumentException(new StringBuilder(36).append(value).append(" is not a valid enum Type").toString());
                        }
                        this.type = value;
                        break;
                    } catch (IllegalArgumentException e) {
                        input.seekTo(mark);
                        parseUnknownField(input, tag);
                        break;
                    }
                case 18:
                    this.title = input.readString();
                    break;
                case 26:
                    // Appends to any existing items. The loop reads the following tag after every
                    // element except the last, consuming the repeated tags of the run; the last
                    // element is read without one, so the outer readTag sees whatever comes after
                    // the run. Example: 2 existing items and a run of 3 gives an array of 5;
                    // indices 2 and 3 are each followed by readTag, and index 4 is read alone.
                    int repeatedIndex = PackedIntHelper.countRepeated(input, 26);
                    int length = this.listItems == null ? 0 : this.listItems.length;
                    Key[] newArray = new Key[(repeatedIndex + length)];
                    if (length != 0) {
                        System.arraycopy(this.listItems, 0, newArray, 0, length);
                    }
                    while (length < newArray.length - 1) {
                        newArray[length] = new Key();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new Key();
                    input.readMessage(newArray[length]);
                    this.listItems = newArray;
                    break;
                case 34:
                    // Same append scheme as field 3, applied to the map keys.
                    int arrayLength = PackedIntHelper.countRepeated(input, 34);
                    int i = this.mapKeys == null ? 0 : this.mapKeys.length;
                    Key[] result = new Key[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.mapKeys, 0, result, 0, i);
                    }
                    while (i < result.length - 1) {
                        result[i] = new Key();
                        input.readMessage(result[i]);
                        input.readTag();
                        i++;
                    }
                    result[i] = new Key();
                    input.readMessage(result[i]);
                    this.mapKeys = result;
                    break;
                case 42:
                    // Same append scheme as field 3, applied to the map values.
                    int count = PackedIntHelper.countRepeated(input, 42);
                    int oldLength = this.mapValues == null ? 0 : this.mapValues.length;
                    Key[] newArray2 = new Key[(count + oldLength)];
                    if (oldLength != 0) {
                        System.arraycopy(this.mapValues, 0, newArray2, 0, oldLength);
                    }
                    while (oldLength < newArray2.length - 1) {
                        newArray2[oldLength] = new Key();
                        input.readMessage(newArray2[oldLength]);
                        input.readTag();
                        oldLength++;
                    }
                    newArray2[oldLength] = new Key();
                    input.readMessage(newArray2[oldLength]);
                    this.mapValues = newArray2;
                    break;
                case 50:
                    this.clientSettings = input.readString();
                    break;
                case 58:
                    this.functionId = input.readString();
                    break;
                case 64:
                    this.integer = input.readInt64();
                    break;
                case 72:
                    this.hostPart = input.readBool();
                    break;
                case 80:
                    // Unpacked repeated enum: invalid values go to the unknown fields
                    int repeatedCount = PackedIntHelper.countRepeated(input, 80);
                    // Sized for every occurrence in the run, but repeatedSize counts only the ones
                    // that pass checkEscaping, so the tail may stay unused.
                    int[] intArray = new int[repeatedCount];
                    int repeatedSize = 0;
                    for (int i2 = 0; i2 < repeatedCount; i2++) {
                        // The first value's tag was already read by the outer loop; each later one
                        // needs its own tag consumed first.
                        if (i2 != 0) {
                            input.readTag();
                        }
                        int pos = input.getPosition();
                        try {
                            intArray[repeatedSize] = checkEscaping(input.readEnum());
                            repeatedSize++;
                        } catch (IllegalArgumentException e2) {
                            input.seekTo(pos);
                            parseUnknownField(input, tag);
                        }
                    }
                    if (repeatedSize != 0) {
                        int existingSize = this.escaping == null ? 0 : this.escaping.length;
                        // The filled array is kept as it is only when nothing existed before and
                        // every value was valid. Otherwise an exact-size array is built: with no
                        // existing values and 3 read of which 1 was invalid, repeatedSize is 2,
                        // and a new array of 2 is used.
                        if (existingSize != 0 || repeatedSize != intArray.length) {
                            int expandedLength = existingSize + repeatedSize;
                            int[] expandedArray = new int[expandedLength];
                            if (existingSize != 0) {
                                System.arraycopy(this.escaping, 0, expandedArray, 0, existingSize);
                            }
                            System.arraycopy(intArray, 0, expandedArray, existingSize, repeatedSize);
                            this.escaping = expandedArray;
                            break;
                        } else {
                            this.escaping = intArray;
                            break;
                        }
                    }
                    break;
                case 82:
                    // Packed repeated enum: the first pass counts the valid values, the second reads them
                    int limit = input.pushLimit(input.readEnum());
                    int skippedCount = 0;
                    int begin = input.getPosition();
                    // The first pass only counts valid values, to size the new array exactly;
                    // invalid ones are read and dropped here.
                    while (input.bytesUntilLimit() > 0) {
                        try {
                            checkEscaping(input.readEnum());
                            skippedCount++;
                        } catch (IllegalArgumentException e3) {
                        }
                    }
                    // When no value is valid, the first pass has already consumed the whole block,
                    // so escaping keeps its previous contents.
                    if (skippedCount != 0) {
                        // Rewinds to the start of the block for the second pass, which stores the
                        // valid values after the existing ones.
                        input.seekTo(begin);
                        int existingLength = this.escaping == null ? 0 : this.escaping.length;
                        int[] newClients = new int[(existingLength + skippedCount)];
                        if (existingLength != 0) {
                            System.arraycopy(this.escaping, 0, newClients, 0, existingLength);
                        }
                        while (input.bytesUntilLimit() > 0) {
                            int cursor = input.getPosition();
                            try {
                                newClients[existingLength] = checkEscaping(input.readEnum());
                                existingLength++;
                            } catch (IllegalArgumentException e4) {
                                input.seekTo(cursor);
                                // The rejected value is kept under the unpacked tag 80, so when
                                // written out again it appears as a single varint element.
                                parseUnknownField(input, 80);
                            }
                        }
                        this.escaping = newClients;
                    }
                    input.popLimit(limit);
                    break;
                case 90:
                    int optionsCount = PackedIntHelper.countRepeated(input, 90);
                    int optLength = this.optionalSettings == null ? 0 : this.optionalSettings.length;
                    Key[] newOptions = new Key[(optionsCount + optLength)];
                    if (optLength != 0) {
                        System.arraycopy(this.optionalSettings, 0, newOptions, 0, optLength);
                    }
                    while (optLength < newOptions.length - 1) {
                        newOptions[optLength] = new Key();
                        input.readMessage(newOptions[optLength]);
                        input.readTag();
                        optLength++;
                    }
                    newOptions[optLength] = new Key();
                    input.readMessage(newOptions[optLength]);
                    this.optionalSettings = newOptions;
                    break;
                case 96:
                    this.booleanValue = input.readBool();
                    break;
                default:
                    // Any other tag is passed to the base class; if it reports that the field
                    // cannot be consumed, parsing stops and returns the message built so far.
                    if (super.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Delegates to mergeFrom, so parsing into an existing Key appends to its repeated fields
     * rather than replacing them.
     */
    public final Message parsePartialFrom(CodedReader input) throws IOException {
        return mergeFrom(input);
    }

    @Override
    public final void writeTo(CodedWriter output) throws IOException {
        // Field 1 is always written, even at its default of 1, whereas the other scalar fields are
        // skipped when empty, zero or false.
        output.writeInt32(1, this.type);
        if (this.title != null && !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (this.listItems != null && this.listItems.length > 0) {
            for (int i = 0; i < this.listItems.length; i++) {
                Key element = this.listItems[i];
                if (element != null) {
                    // Null entries in repeated message arrays are skipped here and in
                    // getSerializedSize, so both stay consistent.
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.mapKeys != null && this.mapKeys.length > 0) {
            for (int i2 = 0; i2 < this.mapKeys.length; i2++) {
                Key element2 = this.mapKeys[i2];
                if (element2 != null) {
                    output.writeMessage(4, element2);
                }
            }
        }
        if (this.mapValues != null && this.mapValues.length > 0) {
            for (int i3 = 0; i3 < this.mapValues.length; i3++) {
                Key element3 = this.mapValues[i3];
                if (element3 != null) {
                    output.writeMessage(5, element3);
                }
            }
        }
        if (this.clientSettings != null && !this.clientSettings.equals("")) {
            output.writeString(6, this.clientSettings);
        }
        if (this.functionId != null && !this.functionId.equals("")) {
            output.writeString(7, this.functionId);
        }
        if (this.integer != 0) {
            output.writeInt64(8, this.integer);
        }
        if (this.hostPart) {
            output.writeBool(9, this.hostPart);
        }
        if (this.escaping != null && this.escaping.length > 0) {
            for (int i4 = 0; i4 < this.escaping.length; i4++) {
                // Escaping values are written unpacked, one tag per value under field 10, even
                // though mergeFrom also accepts the packed form.
                output.writeInt32(10, this.escaping[i4]);
            }
        }
        if (this.optionalSettings != null && this.optionalSettings.length > 0) {
            for (int i5 = 0; i5 < this.optionalSettings.length; i5++) {
                Key element4 = this.optionalSettings[i5];
                if (element4 != null) {
                    output.writeMessage(11, element4);
                }
            }
        }
        if (this.booleanValue) {
            output.writeBool(12, this.booleanValue);
        }
        // The base class writes its part last, after field 12.
        super.writeTo(output);
    }

    /**
     * A null string field equals only a null string field; arrays are compared through
     * ArrayComparator. A null unknown-field store and an empty one count as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Key)) {
            return false;
        }
        Key other = (Key) obj;
        if (this.type != other.type) {
            return false;
        }
        if (this.title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!this.title.equals(other.title)) {
            return false;
        }
        if (!ArrayComparator.equals(this.listItems, other.listItems) || !ArrayComparator.equals(this.mapKeys, other.mapKeys) || !ArrayComparator.equals(this.mapValues, other.mapValues)) {
            return false;
        }
        if (this.clientSettings == null) {
            if (other.clientSettings != null) {
                return false;
            }
        } else if (!this.clientSettings.equals(other.clientSettings)) {
            return false;
        }
        if (this.functionId == null) {
            if (other.functionId != null) {
                return false;
            }
        } else if (!this.functionId.equals(other.functionId)) {
            return false;
        }
        if (this.integer != other.integer || this.booleanValue != other.booleanValue || !ArrayComparator.equals(this.optionalSettings, other.optionalSettings) || !ArrayComparator.equals(this.escaping, other.escaping) || this.hostPart != other.hostPart) {
            return false;
        }
        // Treats a missing store and an empty store alike, which matches hashCode adding the store
        // only when it is non-empty.
        if (this.unknownFields == null || this.unknownFields.isEmpty()) {
            return other.unknownFields == null || other.unknownFields.isEmpty();
        }
        return this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public final int hashCode() {
        // Folds fields in by the usual 31-multiplier scheme, starting from the class name, so keys
        // with equal fields but different classes hash differently. The long is folded as its high
        // 32 bits XOR its low 32 bits.
        int result = (((((((((((((((((Key.class.getName().hashCode() + 527) * 31) + this.type) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + ArrayComparator.hashCode(this.listItems)) * 31) + ArrayComparator.hashCode(this.mapKeys)) * 31) + ArrayComparator.hashCode(this.mapValues)) * 31) + (this.clientSettings == null ? 0 : this.clientSettings.hashCode())) * 31) + (this.functionId == null ? 0 : this.functionId.hashCode())) * 31) + ((int) (this.integer ^ (this.integer >>> 32))));
        // 1231 and 1237 are the same values that Boolean.hashCode returns for true and false.
        int i = this.booleanValue ? 1231 : 1237;
        int iHashCode = (((((((((result * 31) + i) * 31) + ArrayComparator.hashCode(this.optionalSettings)) * 31) + ArrayComparator.hashCode(this.escaping)) * 31) + (this.hostPart ? 1231 : 1237)) * 31);
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            iHashCode += this.unknownFields.hashCode();
        }
        return iHashCode;
    }

    @Override
    public final int getSerializedSize() {
        // Field 1 is always counted, mirroring writeTo writing it unconditionally.
        int serializedSize = super.getSerializedSize() + CodedWriter.computeInt32Size(1, this.type);
        if (this.title != null && !this.title.equals("")) {
            serializedSize += CodedWriter.computeStringSize(2, this.title);
        }
        if (this.listItems != null && this.listItems.length > 0) {
            int size = serializedSize;
            for (int i = 0; i < this.listItems.length; i++) {
                Key element = this.listItems[i];
                if (element != null) {
                    size += CodedWriter.computeMessageSize(3, element);
                }
            }
            serializedSize = size;
        }
        if (this.mapKeys != null && this.mapKeys.length > 0) {
            int size2 = serializedSize;
            for (int i2 = 0; i2 < this.mapKeys.length; i2++) {
                Key element2 = this.mapKeys[i2];
                if (element2 != null) {
                    size2 += CodedWriter.computeMessageSize(4, element2);
                }
            }
            serializedSize = size2;
        }
        if (this.mapValues != null && this.mapValues.length > 0) {
            for (int i3 = 0; i3 < this.mapValues.length; i3++) {
                Key element3 = this.mapValues[i3];
                if (element3 != null) {
                    serializedSize += CodedWriter.computeMessageSize(5, element3);
                }
            }
        }
        if (this.clientSettings != null && !this.clientSettings.equals("")) {
            serializedSize += CodedWriter.computeStringSize(6, this.clientSettings);
        }
        if (this.functionId != null && !this.functionId.equals("")) {
            serializedSize += CodedWriter.computeStringSize(7, this.functionId);
        }
        if (this.integer != 0) {
            serializedSize += CodedWriter.computeInt64Size(8, this.integer);
        }
        if (this.hostPart) {
            // A bool takes one byte for its tag and one byte for its value.
            serializedSize += CodedWriter.computeTagSize(9) + 1;
        }
        if (this.escaping != null && this.escaping.length > 0) {
            int serializedSize2 = 0;
            for (int i4 = 0; i4 < this.escaping.length; i4++) {
                serializedSize2 += CodedWriter.computeInt32SizeNoTag(this.escaping[i4]);
            }
            // Each value also carries its own field-10 tag, counted as one byte each. Numbers
            // below 16 have a one-byte tag, so 3 values of one byte each add 6.
            serializedSize = serializedSize + serializedSize2 + (this.escaping.length * 1);
        }
        if (this.optionalSettings != null && this.optionalSettings.length > 0) {
            int size3 = serializedSize;
            for (int i5 = 0; i5 < this.optionalSettings.length; i5++) {
                Key element4 = this.optionalSettings[i5];
                if (element4 != null) {
                    size3 += CodedWriter.computeMessageSize(11, element4);
                }
            }
            serializedSize = size3;
        }
        if (this.booleanValue) {
            // Field 12 is the last field, so its size is returned directly with the total.
            return serializedSize + CodedWriter.computeTagSize(12) + 1;
        }
        return serializedSize;
    }
}
