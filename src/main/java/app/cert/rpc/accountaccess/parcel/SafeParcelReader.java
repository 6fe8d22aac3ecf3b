/*
 * Decodes objects from a Parcel written as a sequence of fields, where each field starts with an
 * int header holding a field id in its low 16 bits and a payload size either in its high 16 bits
 * or in the int after it. The methods fit one order of calls: readHeader checks the object marker
 * and returns the end position, each field's header is read with readRawInt and handed as the
 * header argument to a typed reader or to skipUnknownField, and checkFullyRead compares the final
 * position with that end. Every typed reader gets its payload size through totalLambda, and most
 * of them move the position to payload start plus that size after decoding. Bad input raises
 * ParseException, which carries the parcel's position and size.
 */
package app.cert.rpc.accountaccess.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class SafeParcelReader {

    /**
     * Masks off the size half of a header and keeps the field id; for example, header 0x00080002
     * gives id 2 while its high half carries size 8.
     */
    public static int headerId(int header) {
        return ((header) & 0xFFFF);
    }

    /**
     * Reads a header as a plain int, without interpreting size bits; the typed readers then take
     * that value as their header argument.
     */
    public static int readRawInt(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * Rejects a count that is negative or larger than the bytes still available, so a corrupt
     * count fails here instead of sizing a huge array; every element takes at least one byte, so a
     * valid count can never exceed dataAvail.
     */
    private static int readCount(Parcel parcel) {
        final int count = parcel.readInt();
        if (count < 0 || count > parcel.dataAvail()) {
            throw new ParseException(new StringBuilder(40).append("Invalid element count=").append(count).toString(), parcel);
        }
        return count;
    }

    // The field size sits in the upper 16 bits of the header, or in the following int when they are all set.
    public static int totalLambda(Parcel parcel, int header) {
        // Example: header 0x00080003 gives size 8 without touching the parcel, but header
        // 0xFFFF0003 reads the next int as the size and advances the position by 4. Because of
        // that side effect it must be called once per header and before a reader records where the
        // payload starts.
        if ((header & 0xffff0000) != 0xffff0000) {
            return (header >> 16) & 0xffff;
        } else {
            return parcel.readInt();
        }
    }

    /**
     * Reads the outer object header and returns the absolute position where the object's fields
     * end, for later use by checkFullyRead.
     */
    public static int readHeader(Parcel parcel) {
        final int header = readRawInt(parcel);
        // The size is taken before the start position is recorded, so start points past any
        // extended size int and lands on the first field header.
        final int size = totalLambda(parcel, header);
        final int start = parcel.dataPosition();
        final int end;
        // 20293 is the id that marks the start of an object.
        if (headerId(header) != 20293) {
            StringBuilder description = new StringBuilder(10 + "Expected object header. Got 0x".length() + String.valueOf(Integer.toHexString(header)).length()).append("Expected object header. Got 0x");
            description.append(Integer.toHexString(header));
            throw new ParseException(description.toString(), parcel);
        }
        // The end is an absolute parcel position: start 12 with size 40 gives end 52.
        end = start + size;
        // end below start catches int overflow from a huge or negative size, and end above
        // dataSize catches a size claiming more bytes than the parcel holds.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException(new StringBuilder(54).append("Size read is invalid start=").append(start)
                    .append(" end=").append(end).toString(), parcel);
        }
        return end;
    }

    /**
     * Compares a size already read from the header against the expected width, reading nothing
     * further; the nullable boxed readers use it because they must first read the size to test it
     * for zero.
     */
    public static void validateSize(Parcel parcel, int header, int totalLambda, int actual) {
        if (totalLambda != actual) {
            StringBuilder message = new StringBuilder(String.valueOf(Integer.toHexString(totalLambda)).length() + 46);
            message.append("Expected size ");
            message.append(actual);
            message.append(" got ");
            message.append(totalLambda);
            message.append(" (0x");
            message.append(Integer.toHexString(totalLambda));
            message.append(")");
            throw new ParseException(message.toString(), parcel);
        }
    }

    /**
     * Reads the header's size and requires it to match exactly, so a field written with another
     * width fails instead of shifting every later read.
     */
    public static void enforceSize(Parcel parcel, int id, int size) {
        final int totalLambda = totalLambda(parcel, id);
        if (totalLambda != size) {
            StringBuilder description = new StringBuilder(String.valueOf(Integer.toHexString(totalLambda)).length() + 46);
            description.append("Expected size ");
            description.append(size);
            description.append(" got ");
            description.append(totalLambda);
            description.append(" (0x");
            description.append(Integer.toHexString(totalLambda));
            description.append(")");
            throw new ParseException(description.toString(), parcel);
        }
    }

    /**
     * Any difference between position and end fails, whether the fields read too much or too
     * little.
     */
    public static void checkFullyRead(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }
    }

    /**
     * Used for field ids a caller does not handle: the size is read first, then the position jumps
     * past the payload, so with position 40 after the header and size 12 the next header is read
     * at 52.
     */
    public static void skipUnknownField(Parcel parcel, int start) {
        int vertical = totalLambda(parcel, start);
        parcel.setDataPosition(parcel.dataPosition() + vertical);
    }

    public static int readInt(Parcel parcel, int start) {
        enforceSize(parcel, start, 4);
        return parcel.readInt();
    }

    /**
     * byte, short and char are each stored in a full 4-byte int and narrowed by a cast, so only
     * the low bits survive; 0x1FF read as a byte gives -1.
     */
    public static byte readByte(Parcel parcel, int start) {
        enforceSize(parcel, start, 4);
        return (byte) parcel.readInt();
    }

    public static short readShort(Parcel parcel, int start) {
        enforceSize(parcel, start, 4);
        return (short) parcel.readInt();
    }

    public static char readChar(Parcel parcel, int start) {
        enforceSize(parcel, start, 4);
        return (char) parcel.readInt();
    }

    /**
     * Any nonzero int counts as true, not just 1.
     */
    public static boolean readBoolean(Parcel parcel, int start) {
        enforceSize(parcel, start, 4);
        return parcel.readInt() != 0;
    }

    /**
     * A size of zero encodes a null Integer; any other size must be exactly 4, or validateSize
     * throws.
     */
    public static Integer readIntegerObject(Parcel parcel, int diff) {
        final int totalLambda = totalLambda(parcel, diff);
        Integer shLength;
        if (totalLambda != 0) {
            validateSize(parcel, diff, totalLambda, 4);
            shLength = parcel.readInt();
        } else {
            shLength = null;
        }
        return shLength;
    }

    /**
     * longs and doubles take 8 bytes, so the header size must be 8.
     */
    public static long readLong(Parcel parcel, int offset) {
        enforceSize(parcel, offset, 8);
        return parcel.readLong();
    }

    /**
     * Same rule as readIntegerObject with width 8: zero size gives null, otherwise exactly 8 bytes
     * are read.
     */
    public static Long readLongObject(Parcel parcel, int offset) {
        final int totalLambda = totalLambda(parcel, offset);
        Long ngLength;
        if (totalLambda == 0) {
            ngLength = null;
        } else {
            validateSize(parcel, offset, totalLambda, 8);
            ngLength = parcel.readLong();
        }
        return ngLength;
    }

    public static float readFloat(Parcel parcel, int value) {
        enforceSize(parcel, value, 4);
        return parcel.readFloat();
    }

    /**
     * Nullable float: zero size gives null, any other size must be 4.
     */
    public static Float readFloatObject(Parcel wVersion, int kHeader) {
        final int totalLambda = totalLambda(wVersion, kHeader);
        Float loopLength;
        if (totalLambda != 0) {
            validateSize(wVersion, kHeader, totalLambda, 4);
            loopLength = wVersion.readFloat();
        } else {
            loopLength = null;
        }
        return loopLength;
    }

    public static double readDouble(Parcel parcel, int start) {
        enforceSize(parcel, start, 8);
        return parcel.readDouble();
    }

    /**
     * Nullable double: zero size gives null, any other size must be 8.
     */
    public static Double readDoubleObject(Parcel parcel, int container) {
        final int totalLambda = totalLambda(parcel, container);
        Double nums;
        if (totalLambda != 0) {
            validateSize(parcel, container, totalLambda, 8);
            nums = parcel.readDouble();
        } else {
            nums = null;
        }
        return nums;
    }

    /**
     * The payload is a length-prefixed byte array in two's-complement big-endian form, as
     * BigInteger(byte[]) expects; afterwards the position is set from the recorded start plus
     * size, not left where createByteArray stopped.
     */
    public static BigInteger readBigInteger(Parcel wVersion, int kHeader) {
        int diff = totalLambda(wVersion, kHeader);
        final int index = wVersion.dataPosition();
        BigInteger parseInt = null;
        if (diff != 0) {
            byte[] container = wVersion.createByteArray();
            wVersion.setDataPosition(index + diff);
            parseInt = new BigInteger(container);
        }
        return parseInt;
    }

    /**
     * Nullable boolean: zero size gives null, otherwise a 4-byte int where nonzero means true.
     */
    public static Boolean readBooleanObject(Parcel wVersion, int kHeader) {
        int decoding = totalLambda(wVersion, kHeader);
        Boolean node = null;
        if (decoding != 0) {
            validateSize(wVersion, kHeader, decoding, 4);
            node = wVersion.readInt() != 0;
        }
        return node;
    }

    /**
     * The payload is the unscaled value as a byte array followed by an int scale; bytes {0x04,
     * 0xD2} (1234) with scale 2 give 12.34.
     */
    public static BigDecimal readBigDecimal(Parcel source, int offset2) {
        int size = totalLambda(source, offset2);
        int limit = source.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] bytes = source.createByteArray();
        int count = source.readInt();
        source.setDataPosition(limit + size);
        return new BigDecimal(new BigInteger(bytes), count);
    }

    /**
     * Shows the pattern most readers below share: read the size, record the payload start, return
     * null for size zero, decode, then set the position to start plus size so that padding or
     * unread bytes inside the field are skipped.
     */
    public static String readString(Parcel parcel, int pos) {
        int additional = totalLambda(parcel, pos);
        int plane = parcel.dataPosition();
        if (additional == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(plane + additional);
        return value;
    }

    /**
     * A size of zero yields a null binder; otherwise a single strong binder is read and the
     * position moved to the field end.
     */
    public static IBinder readStrongBinder(Parcel parcel, int init) {
        int state = totalLambda(parcel, init);
        int before = parcel.dataPosition();
        if (state == 0) {
            return null;
        }
        IBinder type = parcel.readStrongBinder();
        parcel.setDataPosition(before + state);
        return type;
    }

    /**
     * The creator decodes the nested object from the current position; resetting to start plus
     * size keeps the outer parse aligned even when the creator reads fewer bytes than the field
     * holds.
     */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = totalLambda(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T parcelable = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return parcelable;
    }

    public static byte[] readByteArray(Parcel parcel, int radius) {
        int formerEnd = totalLambda(parcel, radius);
        int group = parcel.dataPosition();
        if (formerEnd == 0) {
            return null;
        }
        byte[] number = parcel.createByteArray();
        parcel.setDataPosition(group + formerEnd);
        return number;
    }

    /**
     * The payload is a checked element count followed by one length-prefixed byte array per
     * element.
     */
    public static byte[][] readByteArrayArray(Parcel parcel, int header) {
        int size = totalLambda(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = readCount(parcel);
        byte[][] arrays = new byte[count][];
        for (int i = 0; i < count; i++) {
            arrays[i] = parcel.createByteArray();
        }
        parcel.setDataPosition(position + size);
        return arrays;
    }

    /**
     * Zero size gives null; otherwise a char array is read and the position moved to the field
     * end.
     */
    public static char[] readCharArray(Parcel parcel, int totalLambda) {
        final int size = totalLambda(parcel, totalLambda);
        final int rootLength = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        char[] loopRegion = parcel.createCharArray();
        parcel.setDataPosition(rootLength + size);
        return loopRegion;
    }

    /**
     * Zero size gives null; otherwise an int array is read and the position moved to the field
     * end.
     */
    public static int[] readIntArray(Parcel parcel, int stay) {
        int bodyHeight = totalLambda(parcel, stay);
        int space = parcel.dataPosition();
        if (bodyHeight == 0) {
            return null;
        }
        int[] ints = parcel.createIntArray();
        parcel.setDataPosition(space + bodyHeight);
        return ints;
    }

    /**
     * Zero size gives null; otherwise a long array is read and the position moved to the field
     * end.
     */
    public static long[] readLongArray(Parcel wVersion, int kHeader) {
        int size = totalLambda(wVersion, kHeader);
        final int start = wVersion.dataPosition();
        if (size == 0) {
            return null;
        }
        long[] loop = wVersion.createLongArray();
        wVersion.setDataPosition(start + size);
        return loop;
    }

    /**
     * Zero size gives null; otherwise a float array is read and the position moved to the field
     * end.
     */
    public static float[] readFloatArray(Parcel parcel, int oneBitSet) {
        int availSpace = totalLambda(parcel, oneBitSet);
        int mid = parcel.dataPosition();
        if (availSpace == 0) {
            return null;
        }
        float[] initializer = parcel.createFloatArray();
        parcel.setDataPosition(mid + availSpace);
        return initializer;
    }

    /**
     * Zero size gives null; otherwise a double array is read and the position moved to the field
     * end.
     */
    public static double[] readDoubleArray(Parcel parcel, int adjust) {
        int attempts = totalLambda(parcel, adjust);
        final int threshold = parcel.dataPosition();
        if (attempts == 0) {
            return null;
        }
        double[] expressions = parcel.createDoubleArray();
        parcel.setDataPosition(threshold + attempts);
        return expressions;
    }

    /**
     * Each element is a byte array decoded as a two's-complement BigInteger, after the count
     * passes readCount.
     */
    public static BigInteger[] readBigIntegerArray(Parcel parcel, int heightSpec) {
        final int end2 = totalLambda(parcel, heightSpec);
        int end2Packed = parcel.dataPosition();
        if (end2 == 0) {
            return null;
        }
        int count = readCount(parcel);
        BigInteger[] isUnit = new BigInteger[count];
        for (int i = 0; i < count; i++) {
            isUnit[i] = new BigInteger(parcel.createByteArray());
        }
        parcel.setDataPosition(end2Packed + end2);
        return isUnit;
    }

    /**
     * Each element repeats the readBigDecimal layout: unscaled bytes, then the scale int.
     */
    public static BigDecimal[] readBigDecimalArray(Parcel parcel, int pos) {
        int sortMethodSize = totalLambda(parcel, pos);
        int gap = parcel.dataPosition();
        if (sortMethodSize == 0) {
            return null;
        }
        int count = readCount(parcel);
        BigDecimal[] methodIndicator = new BigDecimal[count];
        for (int index = 0; index < count; index++) {
            byte[] bytes = parcel.createByteArray();
            // The scale must be read after the byte array of the same element, matching the order
            // in which they are laid out.
            methodIndicator[index] = new BigDecimal(new BigInteger(bytes), parcel.readInt());
        }
        parcel.setDataPosition(gap + sortMethodSize);
        return methodIndicator;
    }

    /**
     * Zero size gives null; otherwise a boolean array is read and the position moved to the field
     * end.
     */
    public static boolean[] readBooleanArray(Parcel parcel, int array) {
        int size2 = totalLambda(parcel, array);
        int scheme = parcel.dataPosition();
        if (size2 == 0) {
            return null;
        }
        boolean[] searchValue = parcel.createBooleanArray();
        parcel.setDataPosition(scheme + size2);
        return searchValue;
    }

    /**
     * Zero size gives null; otherwise a string array is read and the position moved to the field
     * end.
     */
    public static String[] readStringArray(Parcel parcel, int process) {
        int cap = totalLambda(parcel, process);
        int distancePerLine = parcel.dataPosition();
        if (cap == 0) {
            return null;
        }
        String[] data = parcel.createStringArray();
        parcel.setDataPosition(distancePerLine + cap);
        return data;
    }

    /**
     * Zero size gives null; otherwise a binder array is read and the position moved to the field
     * end.
     */
    public static IBinder[] readBinderArray(Parcel parcel, int b) {
        int sample = totalLambda(parcel, b);
        int depth = parcel.dataPosition();
        if (sample == 0) {
            return null;
        }
        IBinder[] binders = parcel.createBinderArray();
        parcel.setDataPosition(depth + sample);
        return binders;
    }

    /**
     * Zero size gives null; otherwise a string list is read and the position moved to the field
     * end.
     */
    public static ArrayList<String> readStringList(Parcel wVersion, int kHeader) {
        int orderLength = totalLambda(wVersion, kHeader);
        int threshold = wVersion.dataPosition();
        if (orderLength == 0) {
            return null;
        }
        ArrayList<String> numbers = wVersion.createStringArrayList();
        wVersion.setDataPosition(threshold + orderLength);
        return numbers;
    }

    /**
     * Zero size gives null; otherwise a binder list is read and the position moved to the field
     * end.
     */
    public static ArrayList<IBinder> readBinderArrayList(Parcel wVersion, int kHeader) {
        int leftBoundary = totalLambda(wVersion, kHeader);
        int kef = wVersion.dataPosition();
        if (leftBoundary == 0) {
            return null;
        }
        ArrayList<IBinder> binders = wVersion.createBinderArrayList();
        wVersion.setDataPosition(kef + leftBoundary);
        return binders;
    }

    /**
     * Elements are decoded by the given creator through Parcel.createTypedArray; the field size
     * still decides where the next header starts.
     */
    public static <T> T[] readTypedArray(Parcel parcel, int shape, Parcelable.Creator<T> returnable) {
        int size = totalLambda(parcel, shape);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] createTypedArray = parcel.createTypedArray(returnable);
        parcel.setDataPosition(position + size);
        return createTypedArray;
    }

    /**
     * List form of readTypedArray, using the same creator and the same jump to the field end.
     */
    public static <T> ArrayList<T> readTypedList(Parcel bitmap, int alpha, Parcelable.Creator<T> value) {
        int i = totalLambda(bitmap, alpha);
        int before = bitmap.dataPosition();
        if (i == 0) {
            return null;
        }
        ArrayList<T> localName = bitmap.createTypedArrayList(value);
        bitmap.setDataPosition(before + i);
        return localName;
    }

    /**
     * Fills the caller's list instead of returning one; a zero size leaves outList as it was.
     */
    public static void readList(Parcel parcel, int loopEnd, List outList, ClassLoader loader) {
        int step = totalLambda(parcel, loopEnd);
        int startBlockIndex = parcel.dataPosition();
        if (step == 0) {
            return;
        }
        parcel.readList(outList, loader);
        parcel.setDataPosition(startBlockIndex + step);
    }

    /**
     * The payload is an int count followed by one int per element, each nonzero int becoming true.
     */
    public static ArrayList<Boolean> readBooleanList(Parcel parcel, int length) {
        int off = totalLambda(parcel, length);
        int bottom = parcel.dataPosition();
        if (off == 0) {
            return null;
        }
        ArrayList<Boolean> loop = new ArrayList<>();
        int baseLoop = parcel.readInt();
        for (int i = 0; i < baseLoop; i++) {
            boolean sh = parcel.readInt() != 0;
            loop.add(sh);
        }
        parcel.setDataPosition(bottom + off);
        return loop;
    }

    /**
     * The payload is an int count followed by that many ints.
     */
    public static ArrayList<Integer> readIntList(Parcel wVersion, int kHeader) {
        int packHeight = totalLambda(wVersion, kHeader);
        int lowerChannel = wVersion.dataPosition();
        if (packHeight == 0) {
            return null;
        }
        ArrayList<Integer> o = new ArrayList<>();
        int s = wVersion.readInt();
        for (int i = 0; i < s; i++) {
            o.add(wVersion.readInt());
        }
        wVersion.setDataPosition(lowerChannel + packHeight);
        return o;
    }

    /**
     * The payload is an int count followed by that many 8-byte longs.
     */
    public static ArrayList<Long> readLongList(Parcel parcel, int seq) {
        int ghostChars = totalLambda(parcel, seq);
        int length = parcel.dataPosition();
        if (ghostChars == 0) {
            return null;
        }
        ArrayList<Long> loops = new ArrayList<>();
        int num = parcel.readInt();
        for (int i = 0; i < num; i++) {
            loops.add(parcel.readLong());
        }
        parcel.setDataPosition(length + ghostChars);
        return loops;
    }

    /**
     * Same layout as readLongList but with floats; here the null result is kept as the initial
     * value and the position is moved only when the size is nonzero.
     */
    public static ArrayList<Float> readFloatList(Parcel wVersion, int kHeader) {
        int kkSize = totalLambda(wVersion, kHeader);
        final int sequenceLength = wVersion.dataPosition();
        ArrayList<Float> listse = null;
        if (kkSize != 0) {
            listse = new ArrayList<>();
            int blocksize = wVersion.readInt();
            for (int i = 0; i < blocksize; i++) {
                listse.add(wVersion.readFloat());
            }
            wVersion.setDataPosition(sequenceLength + kkSize);
        }
        return listse;
    }

    /**
     * The payload is an int count followed by that many doubles.
     */
    public static ArrayList<Double> readDoubleList(Parcel wVersion, int kHeader) {
        int prorityThreshold = totalLambda(wVersion, kHeader);
        int junction = wVersion.dataPosition();
        if (prorityThreshold == 0) {
            return null;
        }
        ArrayList<Double> l = new ArrayList<>();
        int node = wVersion.readInt();
        for (int i = 0; i < node; i++) {
            l.add(wVersion.readDouble());
        }
        wVersion.setDataPosition(junction + prorityThreshold);
        return l;
    }

    /**
     * Zero size gives null; otherwise a Bundle is read and the position moved to the field end.
     */
    public static Bundle readBundle(Parcel wVersion, int kHeader) {
        int collapseSmaller = totalLambda(wVersion, kHeader);
        int bufsizes = wVersion.dataPosition();
        if (collapseSmaller == 0) {
            return null;
        }
        Bundle b = wVersion.readBundle();
        wVersion.setDataPosition(bufsizes + collapseSmaller);
        return b;
    }

    /**
     * Instead of decoding, copies the payload's raw bytes into a separate Parcel from
     * Parcel.obtain, so the caller can parse the nested data on its own.
     */
    public static Parcel readParcel(Parcel wVersion, int kHeader) {
        int heightLength = totalLambda(wVersion, kHeader);
        final int mx = wVersion.dataPosition();
        if (heightLength == 0) {
            return null;
        }
        final Parcel obj = Parcel.obtain();
        // appendFrom copies the bytes from mx to mx plus the size; it does not move the source
        // position, so the next line advances it explicitly.
        obj.appendFrom(wVersion, mx, heightLength);
        wVersion.setDataPosition(mx + heightLength);
        return obj;
    }

    /**
     * After the checked count, each element carries its own byte length: zero gives a null entry,
     * otherwise that many bytes are copied into a new Parcel.
     */
    public static Parcel[] readParcelArray(Parcel source, int max) {
        int allotment = totalLambda(source, max);
        int barWidth = source.dataPosition();
        if (allotment == 0) {
            return null;
        }
        int size = readCount(source);
        Parcel[] result = new Parcel[size];
        for (int j = 0; j < size; j++) {
            int blockSize = source.readInt();
            if (blockSize == 0) {
                result[j] = null;
            } else {
                int descriptors2 = source.dataPosition();
                Parcel p = Parcel.obtain();
                p.appendFrom(source, descriptors2, blockSize);
                result[j] = p;
                // Skips past the element's bytes so the next element's length is read at the right
                // spot.
                source.setDataPosition(descriptors2 + blockSize);
            }
        }
        source.setDataPosition(barWidth + allotment);
        return result;
    }

    /**
     * Same element layout as readParcelArray, collected into a list; the count is read directly
     * with readInt.
     */
    public static ArrayList<Parcel> readParcelList(Parcel wVersion, int kHeader) {
        int sequence = totalLambda(wVersion, kHeader);
        int blocks = wVersion.dataPosition();
        if (sequence == 0) {
            return null;
        }
        int mSize = wVersion.readInt();
        ArrayList<Parcel> xResult = new ArrayList<>();
        for (int i = 0; i < mSize; i++) {
            int width = wVersion.readInt();
            if (width == 0) {
                xResult.add(null);
            } else {
                int heightInPixel = wVersion.dataPosition();
                Parcel p = Parcel.obtain();
                p.appendFrom(wVersion, heightInPixel, width);
                xResult.add(p);
                wVersion.setDataPosition(heightInPixel + width);
            }
        }
        wVersion.setDataPosition(blocks + sequence);
        return xResult;
    }

    /**
     * The payload is a count followed by key and value int pairs, added with append in the order
     * they appear.
     */
    public static SparseIntArray readSparseIntArray(Parcel wVersion, int kHeader) {
        int numSteps = totalLambda(wVersion, kHeader);
        final int field = wVersion.dataPosition();
        if (numSteps == 0) {
            return null;
        }
        SparseIntArray a = new SparseIntArray();
        int height = wVersion.readInt();
        for (int i = 0; i < height; i++) {
            a.append(wVersion.readInt(), wVersion.readInt());
        }
        wVersion.setDataPosition(field + numSteps);
        return a;
    }

    /**
     * The payload is a count followed by pairs of an int key and a long value.
     */
    public static SparseLongArray readSparseLongArray(Parcel wVersion, int kHeader) {
        int count = totalLambda(wVersion, kHeader);
        int length = wVersion.dataPosition();
        if (count == 0) {
            return null;
        }
        SparseLongArray o = new SparseLongArray();
        int num = wVersion.readInt();
        for (int i = 0; i < num; i++) {
            o.append(wVersion.readInt(), wVersion.readLong());
        }
        wVersion.setDataPosition(length + count);
        return o;
    }

    /**
     * Zero size gives null; otherwise a SparseBooleanArray is read and the position moved to the
     * field end.
     */
    public static SparseBooleanArray readSparseBooleanArray(Parcel source, int size) {
        int stack = totalLambda(source, size);
        int prog = source.dataPosition();
        if (stack == 0) {
            return null;
        }
        SparseBooleanArray local = source.readSparseBooleanArray();
        source.setDataPosition(prog + stack);
        return local;
    }

    /**
     * The payload is a count followed by pairs of an int key and a string.
     */
    public static SparseArray<String> readSparseStringArray(Parcel parcel, int header) {
        int size = totalLambda(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        SparseArray<String> strings = new SparseArray<>();
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            strings.append(parcel.readInt(), parcel.readString());
        }
        parcel.setDataPosition(position + size);
        return strings;
    }

    /**
     * Each entry is a key, a byte length, then that many bytes; a zero length stores null under
     * the key, otherwise the bytes are copied into a new Parcel.
     */
    public static SparseArray<Parcel> readSparseParcelArray(Parcel parcel, int header) {
        int size = totalLambda(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        int count = parcel.readInt();
        SparseArray<Parcel> parcels = new SparseArray<>();
        for (int i = 0; i < count; i++) {
            int key = parcel.readInt();
            int length = parcel.readInt();
            if (length == 0) {
                parcels.append(key, null);
            } else {
                int start = parcel.dataPosition();
                Parcel p = Parcel.obtain();
                p.appendFrom(parcel, start, length);
                parcels.append(key, p);
                parcel.setDataPosition(start + length);
            }
        }
        parcel.setDataPosition(position + size);
        return parcels;
    }

    /**
     * After the checked count, each entry is an int key followed by a strong binder; the count
     * also sets the array's initial capacity.
     */
    public static SparseArray<IBinder> readSparseBinderArray(Parcel nodeItem, int len) {
        int blockw = totalLambda(nodeItem, len);
        int xDelta = nodeItem.dataPosition();
        if (blockw == 0) {
            return null;
        }
        int passN = readCount(nodeItem);
        SparseArray<IBinder> hN = new SparseArray<>(passN);
        for (int i = 0; i < passN; i++) {
            hN.append(nodeItem.readInt(), nodeItem.readStrongBinder());
        }
        nodeItem.setDataPosition(xDelta + blockw);
        return hN;
    }

    /**
     * After the checked count, each entry is an int key followed by a length-prefixed byte array.
     */
    public static SparseArray<byte[]> readSparseByteArray(Parcel parcel, int stringWidth) {
        int messageSize = totalLambda(parcel, stringWidth);
        int parcelLength = parcel.dataPosition();
        if (messageSize == 0) {
            return null;
        }
        int yPoints = readCount(parcel);
        SparseArray<byte[]> container = new SparseArray<>(yPoints);
        for (int iteration = 0; iteration < yPoints; iteration++) {
            int index = parcel.readInt();
            container.append(index, parcel.createByteArray());
        }
        parcel.setDataPosition(parcelLength + messageSize);
        return container;
    }

    /**
     * The payload is a count followed by pairs of an int key and a float value.
     */
    public static SparseArray<Float> readSparseFloatArray(Parcel wVersion, int kHeader) {
        final int frameBufSize = totalLambda(wVersion, kHeader);
        final int mFrameBuffer = wVersion.dataPosition();
        if (frameBufSize == 0) {
            return null;
        }
        SparseArray<Float> a = new SparseArray<>();
        int width = wVersion.readInt();
        for (int o = 0; o < width; o++) {
            a.append(wVersion.readInt(), wVersion.readFloat());
        }
        wVersion.setDataPosition(mFrameBuffer + frameBufSize);
        return a;
    }

    /**
     * The payload is a count followed by pairs of an int key and a double value.
     */
    public static SparseArray<Double> readSparseDoubleArray(Parcel parcel, int inputId) {
        int batchRead = totalLambda(parcel, inputId);
        int cachePosition = parcel.dataPosition();
        if (batchRead == 0) {
            return null;
        }
        SparseArray<Double> output = new SparseArray<>();
        int index = parcel.readInt();
        for (int i = 0; i < index; i++) {
            int name = parcel.readInt();
            output.append(name, parcel.readDouble());
        }
        parcel.setDataPosition(cachePosition + batchRead);
        return output;
    }

    /**
     * Each entry is an int key, an int marker, and, when the marker is nonzero, an object the
     * creator decodes in place.
     */
    public static <T> SparseArray<T> readTypedSparseArray(Parcel wVersion, int kHeader, Parcelable.Creator<T> qFactory) {
        final int count = totalLambda(wVersion, kHeader);
        int height = wVersion.dataPosition();
        if (count == 0) {
            return null;
        }
        int length = wVersion.readInt();
        SparseArray<T> arrLength = new SparseArray<>();
        int sizeInBytes = 0;
        while (true) {
            int sumOfPowers = sizeInBytes;
            if (sumOfPowers >= length) {
                break;
            }
            // A zero marker stands for a null entry.
            arrLength.append(wVersion.readInt(), wVersion.readInt() == 0 ? null : qFactory.createFromParcel(wVersion));
            // The loop ends when the counter reaches the count read first; a count of zero or less
            // adds no entries.
            sizeInBytes++;
        }
        // The jump to the field end also covers any bytes the creator left unread in the last
        // entry.
        wVersion.setDataPosition(height + count);
        return arrLength;
    }

    /**
     * Unchecked, so callers may skip declaring it; each message ends with the parcel's position
     * and size at the moment of failure, for example "Invalid element count=-1 Parcel: pos=24
     * size=64".
     */
    public static class ParseException extends RuntimeException {

        /**
         * Reads position and size when the exception is built, which places the position just
         * after whatever value failed the check.
         */
        private static String describe(String error, Parcel parcel) {
            int start = parcel.dataPosition();
            int end = parcel.dataSize();
            StringBuilder builder = new StringBuilder(String.valueOf(error).length() + 41);
            builder.append(error);
            builder.append(" Parcel: pos=");
            builder.append(start);
            builder.append(" size=");
            builder.append(end);
            return builder.toString();
        }

        public ParseException(String msg, Parcel parcel) {
            super(describe(msg, parcel));
        }
    }

}
