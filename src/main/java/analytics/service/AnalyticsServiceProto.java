/*
 * Holds a message with four repeated int fields (numbers 1, 2, 3 and 5) and three single int
 * fields (numbers 4, 6 and 7), and moves it to and from a tagged wire format. mergeFrom reads tags
 * from a CodedReader and appends values to the repeated fields. It takes each repeated field
 * either as separate tagged values or as one length-delimited packed run, and both forms feed the
 * same array. writeTo emits every repeated element with its own tag and skips zero scalars and
 * empty arrays. getSerializedSize adds up the same bytes that writeTo writes. equals and hashCode
 * cover the seven fields plus any non-empty unknown fields kept by the base message.
 */
package analytics.service;

import java.io.IOException;

public final class AnalyticsServiceProto
{

    /**
     * A message class that reads, writes, sizes and compares its own fields; the unknown fields
     * and the size cache come from BaseMessage.
     */
    public static final class ClientBuilderBase extends BaseMessage<ClientBuilderBase> {
        public static final ClientBuilderBase[] cachedResults
                = new ClientBuilderBase[0];
        public int[] firstValues;
        public int[] secondValues;
        public int[] lock;
        public int secretPrefix;
        public int[] context;
        public int clientSettings;
        public int flagGamma;
        /**
         * A static extension handle typed by HostMessage and this class, created once when the
         * class loads; its numeric arguments are passed through exactly as written.
         */
        public static final ExtensionFactory<HostMessage, ClientBuilderBase> clients
                = ExtensionFactory.create(11, ClientBuilderBase.class, 810L);

        /**
         * Each repeated field starts as an empty array rather than null, and each scalar starts at
         * 0. The other methods still null-check the arrays, so a null assigned from outside counts
         * as empty.
         */
        public ClientBuilderBase() {
            super();
            // All four fields share one empty array. This causes no cross-talk, because mergeFrom
            // never writes into an existing array: it allocates a new one and reassigns the field.
            int[] NULL = PackedIntHelper.EMPTY_INT_ARRAY;
            this.firstValues = NULL;
            this.secondValues = NULL;
            this.lock = NULL;
            this.secretPrefix = 0;
            this.context = NULL;
            this.clientSettings = 0;
            this.flagGamma = 0;
            this.unknownFields = null;
            // memoizedSize starts at -1; getSerializedSize here recomputes from the fields on
            // every call and does not read it.
            this.memoizedSize = -1;
        }

        /**
         * Fields go out in ascending number order from 1 to 7. Elements that arrived as a packed
         * run are still written one tag each, so the output bytes can differ from the input.
         * Scalars equal to 0 are omitted, so after a round trip a zero and an unset value look the
         * same.
         */
        @Override
        public final void writeTo(CodedWriter codedWriter) throws IOException {
            int[] tempInts = this.firstValues;
            int i;
            // A null array and an empty array both write nothing.
            if (tempInts != null && tempInts.length > 0) {
                for (i = 0; i < this.firstValues.length; i++) {
                    codedWriter.writeInt32(1, this.firstValues[i]);
                }
            }
            tempInts = this.secondValues;
            if (tempInts != null && tempInts.length > 0) {
                for (i = 0; i < this.secondValues.length; i++) {
                    codedWriter.writeInt32(2, this.secondValues[i]);
                }
            }
            tempInts = this.lock;
            if (tempInts != null && tempInts.length > 0) {
                for (i = 0; i < this.lock.length; i++) {
                    codedWriter.writeInt32(3, this.lock[i]);
                }
            }
            int i2 = this.secretPrefix;
            if (i2 != 0) {
                codedWriter.writeInt32(4, i2);
            }
            tempInts = this.context;
            if (tempInts != null && tempInts.length > 0) {
                for (i = 0; i < this.context.length; i++) {
                    codedWriter.writeInt32(5, this.context[i]);
                }
            }
            i = this.clientSettings;
            if (i != 0) {
                codedWriter.writeInt32(6, i);
            }
            i = this.flagGamma;
            if (i != 0) {
                codedWriter.writeInt32(7, i);
            }
            // The base class writes last, so its bytes follow fields 1 to 7.
            super.writeTo(codedWriter);
        }

        /**
         * Arrays are compared element by element through ArrayComparator and scalars by value; the
         * order of the checks only decides how early a mismatch returns false.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ClientBuilderBase)) {
                return false;
            }
            ClientBuilderBase clientBuilderBase = (ClientBuilderBase)obj;
            if (!ArrayComparator.equals(this.firstValues, clientBuilderBase.firstValues)) {
                return false;
            }
            if (!(ArrayComparator.equals(this.secondValues, clientBuilderBase.secondValues) && ArrayComparator.equals(this.lock, clientBuilderBase.lock) && this.secretPrefix == clientBuilderBase.secretPrefix && ArrayComparator.equals(this.context, clientBuilderBase.context))) {
                return false;
            }
            int i = this.clientSettings;
            int i2 = clientBuilderBase.clientSettings;
            if (i != i2) {
                return false;
            }
            // Unknown fields count only when non-empty, so a null set and an empty set are equal.
            // If this side holds some, the result comes from that set's own equals.
            if (this.flagGamma == clientBuilderBase.flagGamma) {
                UnknownFieldSet unknownFieldSet = this.unknownFields;
                if (unknownFieldSet != null && !unknownFieldSet.isEmpty()) {
                    return this.unknownFields.equals(clientBuilderBase.unknownFields);
                }
                // This is reached only when this side has no unknown fields, so the other side
                // must have none either.
                unknownFieldSet = clientBuilderBase.unknownFields;
                return unknownFieldSet == null || unknownFieldSet.isEmpty();
            }
            return false;
        }

        /**
         * Parsing loops until it reads tag 0 or meets a tag the base class declines, and then
         * returns this. Repeated values are appended to what the fields already hold, so merging
         * two inputs concatenates their arrays. A scalar keeps the last value read.
         */
        @Override
        public final Message mergeFrom(CodedReader codedReader) throws IOException {
            while(true) {
                int oldLimit;
                int n;
                int[] tempIntArray;
                int tag = codedReader.readTag();
                // Tags 8/16/24/40 hold single values, 10/18/26/42 hold length-delimited packed runs.
                switch(tag) {
                    // An unrecognised tag goes to the base class; when it returns false, parsing
                    // stops without an error and the fields read so far remain.
                    default:
                        if (super.parseUnknownField(codedReader, tag)) {
                            continue;
                        } else {
                            return this;
                        }
                    case 0:
                        return this;
                    // Example: firstValues holds 2 values and three field-1 entries follow. The
                    // new array has 5 slots, the loop fills indices 2 and 3 and consumes the tag
                    // after each, and index 4 is read last.
                    case 8:
                        int arrayLength = PackedIntHelper.countRepeated(codedReader, 8);
                        tempIntArray = this.firstValues;
                        n = tempIntArray == null ? 0 : tempIntArray.length;
                        int[] tempIntArray2 = new int[n + arrayLength];
                        if (n != 0) {
                            System.arraycopy(this.firstValues, 0, tempIntArray2, 0, n);
                        }
                        // The count from countRepeated sizes the array, and this loop consumes
                        // the tag between neighbouring values. The last value is read below
                        // without a tag, so the outer loop's readTag sees the next field's tag,
                        // not a repeat of this one.
                        for (; n < tempIntArray2.length - 1; ++n) {
                            tempIntArray2[n] = codedReader.readInt32();
                            codedReader.readTag();
                        }
                        tempIntArray2[n] = codedReader.readInt32();
                        this.firstValues = tempIntArray2;
                        break;
                    case 10:
                        // For the packed form, the length prefix becomes a reader limit so that
                        // reads stop at the end of the run. A first pass decodes values only to
                        // count them, and seekTo rewinds to the start. A second pass stores them.
                        // Example: a run holding 1, 2 and 3 gives n = 3, appended after the old
                        // contents.
                        oldLimit = codedReader.pushLimit(codedReader.readInt32());
                        int justFirst = codedReader.getPosition();
                        n = 0;
                        while (codedReader.bytesUntilLimit() > 0) {
                            codedReader.readInt32();
                            n++;
                        }
                        codedReader.seekTo(justFirst);
                        tempIntArray = this.firstValues;
                        // justFirst is reused from here on: it holds the old array length and then
                        // serves as the write index.
                        justFirst = tempIntArray == null ? 0 : tempIntArray.length;
                        int[] tempIntArray1 = new int[justFirst + n];
                        if (justFirst != 0) {
                            System.arraycopy(this.firstValues, 0, tempIntArray1, 0, justFirst);
                        }
                        for (; justFirst < tempIntArray1.length; ++justFirst) {
                            tempIntArray1[justFirst] = codedReader.readInt32();
                        }
                        this.firstValues = tempIntArray1;
                        // The enclosing limit is restored only after the whole run is consumed, so
                        // the next readTag reads the bytes that follow the run.
                        codedReader.popLimit(oldLimit);
                        break;
                    case 16:
                        n = PackedIntHelper.countRepeated(codedReader, 16);
                        tempIntArray = this.secondValues;
                        // In this case oldLimit holds the old array length and is the write index,
                        // not a reader limit.
                        oldLimit = tempIntArray == null ? 0 : tempIntArray.length;
                        int[] tempIntArray3 = new int[n + oldLimit];
                        if (oldLimit != 0) {
                            System.arraycopy(this.secondValues, 0, tempIntArray3, 0, oldLimit);
                        }
                        for (; oldLimit < tempIntArray3.length - 1; ++oldLimit) {
                            tempIntArray3[oldLimit] = codedReader.readInt32();
                            codedReader.readTag();
                        }
                        tempIntArray3[oldLimit] = codedReader.readInt32();
                        this.secondValues = tempIntArray3;
                        break;
                    case 18:
                        // This is the same two-pass packed read as for field 1, applied to
                        // secondValues.
                        oldLimit = codedReader.pushLimit(codedReader.readInt32());
                        int secondStart = codedReader.getPosition();
                        n = 0;
                        while (codedReader.bytesUntilLimit() > 0) {
                            codedReader.readInt32();
                            n++;
                        }
                        codedReader.seekTo(secondStart);
                        tempIntArray = this.secondValues;
                        secondStart = tempIntArray == null ? 0 : tempIntArray.length;
                        int[] tempIntArray4 = new int[secondStart + n];
                        if (secondStart != 0) {
                            System.arraycopy(this.secondValues, 0, tempIntArray4, 0, secondStart);
                        }
                        for (; secondStart < tempIntArray4.length; ++secondStart) {
                            tempIntArray4[secondStart] = codedReader.readInt32();
                        }
                        this.secondValues = tempIntArray4;
                        codedReader.popLimit(oldLimit);
                        break;
                    case 24:
                        // This is the same tagged-run read as for field 1, applied to lock.
                        n = PackedIntHelper.countRepeated(codedReader, 24);
                        tempIntArray = this.lock;
                        oldLimit = tempIntArray == null ? 0 : tempIntArray.length;
                        int[] tempIntArray5 = new int[n + oldLimit];
                        if (oldLimit != 0) {
                            System.arraycopy(this.lock, 0, tempIntArray5, 0, oldLimit);
                        }
                        for (; oldLimit < tempIntArray5.length - 1; ++oldLimit) {
                            tempIntArray5[oldLimit] = codedReader.readInt32();
                            codedReader.readTag();
                        }
                        tempIntArray5[oldLimit] = codedReader.readInt32();
                        this.lock = tempIntArray5;
                        break;
                    case 26:
                        // This is the same two-pass packed read as for field 1, applied to lock.
                        oldLimit = codedReader.pushLimit(codedReader.readInt32());
                        int lockStart = codedReader.getPosition();
                        n = 0;
                        while (codedReader.bytesUntilLimit() > 0) {
                            codedReader.readInt32();
                            n++;
                        }
                        codedReader.seekTo(lockStart);
                        tempIntArray = this.lock;
                        lockStart = tempIntArray == null ? 0 : tempIntArray.length;
                        int[] tempIntArray6 = new int[lockStart + n];
                        if (lockStart != 0) {
                            System.arraycopy(this.lock, 0, tempIntArray6, 0, lockStart);
                        }
                        for (; lockStart < tempIntArray6.length; ++lockStart) {
                            tempIntArray6[lockStart] = codedReader.readInt32();
                        }
                        this.lock = tempIntArray6;
                        codedReader.popLimit(oldLimit);
                        break;
                    // Field 4 has only a single-value form here; each later occurrence overwrites
                    // the earlier one.
                    case 32:
                        this.secretPrefix = codedReader.readInt32();
                        break;
                    case 40:
                        // This is the same tagged-run read as for field 1, applied to context.
                        n = PackedIntHelper.countRepeated(codedReader, 40);
                        tempIntArray = this.context;
                        oldLimit = tempIntArray == null ? 0 : tempIntArray.length;
                        int[] tempIntArray7 = new int[n + oldLimit];
                        if (oldLimit != 0) {
                            System.arraycopy(this.context, 0, tempIntArray7, 0, oldLimit);
                        }
                        for(; oldLimit < tempIntArray7.length - 1; ++oldLimit) {
                            tempIntArray7[oldLimit] = codedReader.readInt32();
                            codedReader.readTag();
                        }
                        tempIntArray7[oldLimit] = codedReader.readInt32();
                        this.context = tempIntArray7;
                        break;
                    case 42:
                        // This is the same two-pass packed read as for field 1, applied to
                        // context.
                        oldLimit = codedReader.pushLimit(codedReader.readInt32());
                        int contextStart = codedReader.getPosition();
                        n = 0;
                        while (codedReader.bytesUntilLimit() > 0) {
                            codedReader.readInt32();
                            n++;
                        }
                        codedReader.seekTo(contextStart);
                        tempIntArray = this.context;
                        contextStart = tempIntArray == null ? 0 : tempIntArray.length;
                        int[] tempIntArray8 = new int[contextStart + n];
                        if (contextStart != 0) {
                            System.arraycopy(this.context, 0, tempIntArray8, 0, contextStart);
                        }
                        for (; contextStart < tempIntArray8.length; ++contextStart) {
                            tempIntArray8[contextStart] = codedReader.readInt32();
                        }
                        this.context = tempIntArray8;
                        codedReader.popLimit(oldLimit);
                        break;
                    // Fields 6 and 7, like field 4, keep only the last value read.
                    case 48:
                        this.clientSettings = codedReader.readInt32();
                        break;
                    // This is the last case, so control leaves the switch and the loop reads the
                    // next tag.
                    case 56:
                        this.flagGamma = codedReader.readInt32();
                }
            }
        }

        /**
         * The size starts from the base class's share and adds each field in the form writeTo
         * emits. A repeated field costs the sum of its value sizes plus one tag byte per element.
         * Example with varint sizes: {1, 300} costs 1 + 2 for the values plus 2 for the tags, 5
         * bytes in all.
         */
        @Override
        public final int getSerializedSize() {
            int n = super.getSerializedSize();
            int[] tempValues;
            int i;
            int thisTagSize;
            int count;
            int n1;
            int i1;
            if (this.firstValues != null) {
                count = this.firstValues.length;
                if (count > 0) {
                    n1 = 0;

                    for (i1 = 0; i1 < count; ++i1) {
                        tempValues = this.firstValues;
                        thisTagSize = tempValues[i1];
                        n1 += CodedWriter.computeInt32SizeNoTag(thisTagSize);
                    }
                    // count * 1 is one tag byte per element, because the tags for field numbers 1
                    // to 5 fit in a single byte.
                    n += n1 + count * 1;
                }
            }
            if (this.secondValues != null) {
                count = this.secondValues.length;
                if (count > 0) {
                    n1 = 0;

                    for (i1 = 0; i1 < count; ++i1) {
                        tempValues = this.secondValues;
                        thisTagSize = tempValues[i1];
                        n1 += CodedWriter.computeInt32SizeNoTag(thisTagSize);
                    }
                    n += n1 + count * 1;
                }
            }
            if (this.lock != null) {
                count = this.lock.length;
                if (count > 0) {
                    n1 = 0;

                    for (i1 = 0; i1 < count; ++i1) {
                        tempValues = this.lock;
                        thisTagSize = tempValues[i1];
                        n1 += CodedWriter.computeInt32SizeNoTag(thisTagSize);
                    }
                    n += n1 + count * 1;
                }
            }
            // Scalars use computeInt32Size, which includes the tag, and are skipped at 0 just as
            // writeTo skips them, so the two methods stay in step.
            n1 = this.secretPrefix;
            if (n1 != 0) {
                n += CodedWriter.computeInt32Size(4, n1);
            }
            if (this.context != null) {
                count = this.context.length;
                if (count > 0) {
                    n1 = 0;
                    for (i1 = 0; i1 < count; ++i1) {
                        i = this.context[i1];
                        n1 += CodedWriter.computeInt32SizeNoTag(i);
                    }
                    n += n1 + count * 1;
                }
            }
            i = this.clientSettings;
            if (i != 0) {
                n += CodedWriter.computeInt32Size(6, i);
            }
            i = this.flagGamma;
            if (i != 0) {
                n += CodedWriter.computeInt32Size(7, i);
            }
            return n;
        }

        /**
         * The hash is seeded with the class name, and each field is folded in declaration order
         * with the multiplier 31. Arrays are hashed through ArrayComparator.
         */
        @Override
        public final int hashCode() {
            int n = (527 + ClientBuilderBase.class.getName().hashCode()) * 31 + ArrayComparator.hashCode(this.firstValues);
            int n2 = ArrayComparator.hashCode(this.secondValues);
            int n3 = ArrayComparator.hashCode(this.lock);
            int n4 = this.secretPrefix;
            int n5 = ArrayComparator.hashCode(this.context);
            int n6 = this.clientSettings;
            int n7 = this.flagGamma;
            // The final multiply by 31 makes room for the unknown-field term added below.
            int hashCode = ((((((n * 31 + n2) * 31 + n3) * 31 + n4) * 31 + n5) * 31 + n6) * 31 + n7) * 31;
            UnknownFieldSet fieldSet = this.unknownFields;
            // Unknown fields add to the hash only when non-empty, so a null set and an empty set
            // hash alike, which matches how equals treats them.
            return hashCode + (fieldSet != null && !fieldSet.isEmpty() ? fieldSet.hashCode() : 0);
        }
    }

}
