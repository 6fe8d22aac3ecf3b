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
import java.util.List;

/**
 * Writes fields as tagged entries: a header int with the field id in its low 16 bits and the
 * payload size in bytes in its high 16 bits, then the payload. Every id must fit in 16 bits,
 * because it is OR-ed with the shifted size without masking.
 */
public class SafeParcelWriter {
/*
 * Field writers
 */

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        // The boolean is stored as a 4-byte int, 1 or 0, under a fixed header size of 4.
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean bool, boolean writeNull) {
        // With writeNull false, a null value writes nothing and the field is absent. With
        // writeNull true, a header with size 0 and no payload is written.
        if (bool != null) {
            writeHeader(parcel, id, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeChar(Parcel parcel, int id, char c) {
        writeHeader(parcel, id, 4);
        // The char's UTF-16 code unit is widened to an int in the range 0 to 65535, and the size
        // stays 4.
        parcel.writeInt(c);
    }

    public static void writeDouble(Parcel parcel, int id, double d) {
        writeHeader(parcel, id, 8);
        parcel.writeDouble(d);
    }

    public static void writeDoubleObject(Parcel parcel, int id, Double d, boolean writeNull) {
        if (d != null) {
            writeHeader(parcel, id, 8);
            parcel.writeDouble(d.doubleValue());
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeFloat(Parcel parcel, int id, float f) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(f);
    }

    public static void writeFloatObject(Parcel parcel, int id, Float f, boolean writeNull) {
        if (f != null) {
            writeHeader(parcel, id, 4);
            parcel.writeFloat(f.floatValue());
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeIntegerObject(Parcel parcel, int id, Integer num, boolean writeNull) {
        if (num != null) {
            writeHeader(parcel, id, 4);
            parcel.writeInt(num.intValue());
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeLongObject(Parcel parcel, int id, Long l, boolean writeNull) {
        if (l != null) {
            writeHeader(parcel, id, 8);
            parcel.writeLong(l.longValue());
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeShort(Parcel parcel, int id, short s) {
        writeHeader(parcel, id, 4);
        // The short is sign-extended to an int, so -1 is stored as 0xffffffff.
        parcel.writeInt(s);
    }

/*
 * Array writers
 */

    /**
     * Writes a {@code byte} field, stored as a four byte int.
     */
    public static void writeByte(Parcel parcel, int id, byte b) {
        writeHeader(parcel, id, 4);
        // The byte is sign-extended, so -1 stays -1 and does not become 255.
        parcel.writeInt(b);
    }

    public static void writeBigDecimal(Parcel parcel, int id, BigDecimal bigDecimal, boolean writeNull) {
        if (bigDecimal != null) {
            int beginVariableData = beginVariableData(parcel, id);
            // The unscaled value is written as two's-complement big-endian bytes, followed by the
            // scale, so value = unscaled × 10^-scale. For example, 12.34 is written as unscaled
            // 1234 (bytes 0x04 0xd2) and scale 2.
            parcel.writeByteArray(bigDecimal.unscaledValue().toByteArray());
            parcel.writeInt(bigDecimal.scale());
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeBigInteger(Parcel parcel, int id, BigInteger bigInteger, boolean writeNull) {
        if (bigInteger != null) {
            int beginVariableData = beginVariableData(parcel, id);
            // toByteArray gives the minimal two's-complement big-endian form, which keeps the
            // sign. For example, 255 becomes the two bytes 0x00 0xff.
            parcel.writeByteArray(bigInteger.toByteArray());
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }


    public static void writeBigDecimalArray(Parcel parcel, int id, BigDecimal[] bigDecimals, boolean writeNull) {
        if (bigDecimals != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int length = bigDecimals.length;
            // The element count comes first, then one byte-array/scale pair per element.
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                // There is no per-element null marker here, so a null element throws
                // NullPointerException.
                parcel.writeByteArray(bigDecimals[index].unscaledValue().toByteArray());
                parcel.writeInt(bigDecimals[index].scale());
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeBigIntegerArray(Parcel parcel, int id, BigInteger[] bigIntegers, boolean writeNull) {
        if (bigIntegers != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int length = bigIntegers.length;
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                parcel.writeByteArray(bigIntegers[index].toByteArray());
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }


    /**
     * Writes a {@link android.os.Bundle} field (see {@link Parcel#writeBundle(android.os.Bundle)}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeBundle(bundle);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code byte[]} field (see {@link Parcel#writeByteArray(byte[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeByteArray(Parcel parcel, int id, byte[] bytes, boolean writeNull) {
        if (bytes != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeByteArray(bytes);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code byte[][]} field as a count followed by each inner array.
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeByteArrayArray(Parcel parcel, int id, byte[][] byteArrays, boolean writeNull) {
        if (byteArrays != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int length = byteArrays.length;
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                parcel.writeByteArray(byteArrays[index]);
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes the whole content of another {@link Parcel} as a field.
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeParcel(Parcel parcel, int id, Parcel source, boolean writeNull) {
        if (source != null) {
            int beginVariableData = beginVariableData(parcel, id);
            // appendFrom copies bytes 0 through dataSize of the source, whatever the source's
            // current position is.
            parcel.appendFrom(source, 0, source.dataSize());
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@link Parcel}[] field as a count followed by each parcel's size and content; a null element is
     * written as size 0.
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeParcelArray(Parcel parcel, int id, Parcel[] parcels, boolean writeNull) {
        if (parcels != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int length = parcels.length;
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                Parcel element = parcels[index];
                if (element == null) {
                    // A null element is written as size 0 with no payload, the same encoding as an
                    // empty parcel.
                    parcel.writeInt(0);
                } else {
                    // The element size comes before its raw bytes so that the extent of each
                    // element is recorded.
                    parcel.writeInt(element.dataSize());
                    parcel.appendFrom(element, 0, element.dataSize());
                }
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes an array of {@link android.os.Parcelable} objects as a count followed by each object; a null element is
     * written as 0.
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] parcelables, int flags,
            boolean writeNull) {
        if (parcelables != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int length = parcelables.length;
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                Parcelable parcelable = parcelables[index];
                if (parcelable == null) {
                    // A null element is a single 0 int with no payload.
                    parcel.writeInt(0);
                } else {
                    // The caller's flags are passed to every element.
                    writeTypedObject(parcel, parcelable, flags);
                }
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@link android.os.Parcelable} field using its own {@code writeToParcel}.
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable != null) {
            int beginVariableData = beginVariableData(parcel, id);
            // The object writes itself directly after the field header, with no extra size prefix.
            // The field header already records the size.
            parcelable.writeToParcel(parcel, flags);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code boolean[]} field (see {@link Parcel#writeBooleanArray(boolean[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeBooleanArray(Parcel parcel, int id, boolean[] booleans, boolean writeNull) {
        if (booleans != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeBooleanArray(booleans);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code char[]} field (see {@link Parcel#writeCharArray(char[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeCharArray(Parcel parcel, int id, char[] chars, boolean writeNull) {
        if (chars != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeCharArray(chars);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code double[]} field (see {@link Parcel#writeDoubleArray(double[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeDoubleArray(Parcel parcel, int id, double[] doubles, boolean writeNull) {
        if (doubles != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeDoubleArray(doubles);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code float[]} field (see {@link Parcel#writeFloatArray(float[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeFloatArray(Parcel parcel, int id, float[] floats, boolean writeNull) {
        if (floats != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeFloatArray(floats);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes an {@code int[]} field (see {@link Parcel#writeIntArray(int[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeIntArray(Parcel parcel, int id, int[] ints, boolean writeNull) {
        if (ints != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeIntArray(ints);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code long[]} field (see {@link Parcel#writeLongArray(long[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeLongArray(Parcel parcel, int id, long[] longs, boolean writeNull) {
        if (longs != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeLongArray(longs);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code String} field (see {@link Parcel#writeString(String)}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeString(Parcel parcel, int id, String s, boolean writeNull) {
        if (s != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeString(s);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes a {@code String[]} field (see {@link Parcel#writeStringArray(String[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeStringArray(Parcel parcel, int id, String[] strings, boolean writeNull) {
        if (strings != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeStringArray(strings);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes an {@link android.os.IBinder}[] field (see {@link Parcel#writeBinderArray(android.os.IBinder[])}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeBinderArray(Parcel parcel, int id, IBinder[] binders, boolean writeNull) {
        if (binders != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeBinderArray(binders);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    /**
     * Writes an {@link android.os.IBinder} field (see {@link Parcel#writeStrongBinder(android.os.IBinder)}).
     * <p>
     * If the value is null, only an empty header is written, and only when {@code writeNull} is set.
     */
    public static void writeStrongBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeStrongBinder(binder);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeList(Parcel parcel, int id, List list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeList(list);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeStringList(list);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeIntegerList(Parcel parcel, int id, List<Integer> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Elements must be non-null, because a null Integer throws NullPointerException
                // when unboxed. The other boxed list writers below behave the same way.
                parcel.writeInt(list.get(index).intValue());
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeLongList(Parcel parcel, int id, List<Long> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeLong(list.get(index).longValue());
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeBooleanList(Parcel parcel, int id, List<Boolean> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Each boolean takes a full 4-byte int, 1 or 0.
                parcel.writeInt(list.get(index).booleanValue() ? 1 : 0);
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeDoubleList(Parcel parcel, int id, List<Double> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeDouble(list.get(index).doubleValue());
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeFloatList(Parcel parcel, int id, List<Float> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeFloat(list.get(index).floatValue());
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeBinderList(Parcel parcel, int id, List<IBinder> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeBinderList(list);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeParcelList(Parcel parcel, int id, List<Parcel> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                Parcel element = list.get(index);
                if (element == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(element.dataSize());
                    parcel.appendFrom(element, 0, element.dataSize());
                }
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> list, boolean writeNull) {
        if (list != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = list.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                Parcelable parcelable = list.get(index);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    // Always passes flags 0, because this writer has no flags parameter.
                    writeTypedObject(parcel, parcelable, 0);
                }
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

/*
 * Map writers
 */

    public static void writeSparseBooleanArray(Parcel parcel, int id, SparseBooleanArray sparseBooleanArray,
            boolean writeNull) {
        if (sparseBooleanArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            parcel.writeSparseBooleanArray(sparseBooleanArray);
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeSparseParcelArray(Parcel parcel, int id, SparseArray<Parcel> sparseArray, boolean writeNull) {
        if (sparseArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Each entry is written as the key followed by the value, in index order, which
                // for SparseArray is ascending key order.
                parcel.writeInt(sparseArray.keyAt(index));
                Parcel valueAt = sparseArray.valueAt(index);
                if (valueAt == null) {
                    // A null value is written as size 0 with no payload, as in writeParcelArray.
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(valueAt.dataSize());
                    parcel.appendFrom(valueAt, 0, valueAt.dataSize());
                }
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static <T extends Parcelable> void writeSparseParcelableArray(Parcel parcel, int id, SparseArray<T> sparseArray, boolean writeNull) {
        if (sparseArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseArray.keyAt(index));
                Parcelable parcelable = sparseArray.valueAt(index);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    writeTypedObject(parcel, parcelable, 0);
                }
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeSparseStringArray(Parcel parcel, int id, SparseArray<String> sparseArray, boolean writeNull) {
        if (sparseArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseArray.keyAt(index));
                parcel.writeString(sparseArray.valueAt(index));
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeSparseByteArray(Parcel parcel, int id, SparseArray<byte[]> sparseArray, boolean writeNull) {
        if (sparseArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseArray.keyAt(index));
                parcel.writeByteArray(sparseArray.valueAt(index));
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeSparseIntArray(Parcel parcel, int id, SparseIntArray sparseIntArray, boolean writeNull) {
        if (sparseIntArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseIntArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseIntArray.keyAt(index));
                parcel.writeInt(sparseIntArray.valueAt(index));
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeSparseLongArray(Parcel parcel, int id, SparseLongArray sparseLongArray, boolean writeNull) {
        if (sparseLongArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseLongArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseLongArray.keyAt(index));
                // Each entry is a 4-byte key followed by an 8-byte value.
                parcel.writeLong(sparseLongArray.valueAt(index));
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeSparseBinderArray(Parcel parcel, int id, SparseArray<IBinder> sparseArray, boolean writeNull) {
        if (sparseArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseArray.keyAt(index));
                parcel.writeStrongBinder(sparseArray.valueAt(index));
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeSparseFloatArray(Parcel parcel, int id, SparseArray<Float> sparseArray, boolean writeNull) {
        if (sparseArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseArray.keyAt(index));
                // Values must be non-null, because a null Float throws NullPointerException when
                // unboxed. The same applies to Double below.
                parcel.writeFloat(sparseArray.valueAt(index).floatValue());
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

    public static void writeSparseDoubleArray(Parcel parcel, int id, SparseArray<Double> sparseArray, boolean writeNull) {
        if (sparseArray != null) {
            int beginVariableData = beginVariableData(parcel, id);
            int size = sparseArray.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(sparseArray.keyAt(index));
                parcel.writeDouble(sparseArray.valueAt(index).doubleValue());
            }
            finishVariableData(parcel, beginVariableData);
        } else if (writeNull) {
            writeHeader(parcel, id, 0);
        }
    }

/*
 * Utility methods
 */

    /**
     * Called when finished writing an object to the parcel; fills in the size reserved before {@code before}.
     */
    public static void finishObjectHeader(Parcel parcel, int before) {
        // Same as finishVariableData. The value of before must be the position returned by
        // beginVariableData(parcel).
        finishVariableData(parcel, before);
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginVariableData(parcel);
    }

    /**
     * Starts an object header: a variable-data block with the fixed id 20293. Returns the position where the object's
     * data starts.
     */
    public static int beginVariableData(Parcel parcel) {
        return beginVariableData(parcel, 20293);
    }

    /**
     * Called when finished writing variable-sized data into the parcel. Writes the number of bytes written since
     * {@code before} into the size slot just before that position, then restores the current position.
     */
    public static void finishVariableData(Parcel parcel, int before) {
        int dataPosition = parcel.dataPosition();
        // Seeks back to the placeholder written by beginVariableData. The value of before must
        // come from beginVariableData on this same parcel, or an unrelated int gets overwritten.
        // For example, data starting at 108 and ending at 140 writes 32 at position 104.
        parcel.setDataPosition(before - 4);
        parcel.writeInt(dataPosition - before);
        // Restores the end position so the next field is appended after this one instead of over
        // it.
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Called when starting to write variable-sized data into the parcel. Writes the field header with a size
     * placeholder and returns the position where the data starts.
     */
    public static int beginVariableData(Parcel parcel, int id) {
        // Always uses the long header form, because the size is not known until the payload has
        // been written. The 0 is a placeholder that finishVariableData overwrites.
        parcel.writeInt(id | ((char) 65535 << 16));
        parcel.writeInt(0);
        // The returned position is just past the placeholder, and finishVariableData relies on the
        // size slot being exactly 4 bytes before it.
        return parcel.dataPosition();
    }

    /**
     * Writes a field header: the size goes into the upper 16 bits, or, if it does not fit, the marker 0xffff is used
     * and the size follows as a separate int.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // Sizes 0 to 65534 fit in the high 16 bits of the header, and 65535 is reserved as the
        // marker meaning the real size follows in the next int. For id 3 and size 8 the header is
        // 0x00080003. For size 70000 it is 0xffff0003, followed by the int 70000.
        if (size < 65535) {
            parcel.writeInt(id | (size << 16));
            return;
        }
        // (char) 65535 widens to the int 65535, so the shift gives 0xffff0000 and the header int
        // is negative.
        parcel.writeInt(id | ((char) 65535 << 16));
        parcel.writeInt(size);
    }

    /**
     * Writes a non-null marker followed by the object, then replaces the marker with the object's size in bytes.
     */
    public static <T extends Parcelable> void writeTypedObject(Parcel parcel, T parcelable, int flags) {
        int dataPosition = parcel.dataPosition();
        // The 1 is only a temporary marker, because it is overwritten below with the object's byte
        // size. A reader therefore sees the size, never the 1. An object whose writeToParcel
        // writes nothing is encoded as 0, the same as a null element.
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        // The size counts only the object's own bytes, not this int. For example, an object
        // written from 200 to 236 stores 36 at position 196.
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }
}
