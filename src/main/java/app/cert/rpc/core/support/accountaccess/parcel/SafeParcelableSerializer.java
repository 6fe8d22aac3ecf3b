/*
 * Converts parcelable values to marshalled byte arrays and back, then builds string, intent-extra
 * and bundle forms on top of those two byte operations. A list is stored as an ArrayList of byte
 * arrays, one per element, and is read back by casting each element to byte[] and rebuilding it
 * with the given creator. Strings use the URL-safe codec over the same bytes. A value is rebuilt
 * correctly only when it is read with the creator of the type that wrote it.
 */
package app.cert.rpc.core.support.accountaccess.parcel;

import app.core.util.async.common.internal.Preconditions;
import app.cert.rpc.core.support.annotation.ApiMarker;
import app.cert.rpc.core.support.util.ApiHintTarget;
import app.cert.rpc.core.support.util.ByteStringCodec;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Converts parcelable objects to and from byte arrays, strings, intent extras and bundles.
@ApiMarker
@ApiHintTarget
public final class SafeParcelableSerializer {
    @ApiMarker

    public static <T extends SafeParcelableValue> byte[] serializeToBytes(T t) {
        // The Parcel comes from the shared pool and is recycled as soon as its bytes are copied
        // out, so it must not be used after recycle.
        Parcel obtain = Parcel.obtain();
        t.writeToParcel(obtain, 0);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    @ApiMarker

    public static <T extends SafeParcelableValue> T deserializeFromBytes(byte[] data, Parcelable.Creator<T> creator) {
        // Checking the creator first makes a null creator fail before any Parcel is taken from the
        // pool.
        Preconditions.checkNotNull(creator);
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(data, 0, data.length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // the creator starts reading.
        obtain.setDataPosition(0);
        T createFromParcel = creator.createFromParcel(obtain);
        obtain.recycle();
        return createFromParcel;
    }



    @ApiMarker

    public static <T extends SafeParcelableValue> void serializeIterableToIntentExtra(Iterable<T> iterable, Intent intent, String name) {
        ArrayList arrayList = new ArrayList();
        for (T t : iterable) {
            arrayList.add(SafeParcelableSerializer.serializeToBytes(t));
        }
        // The ArrayList goes in through the Serializable overload of putExtra, which is why the
        // reading side uses getSerializableExtra.
        intent.putExtra(name, arrayList);
    }

    @ApiMarker

    public static <T extends SafeParcelableValue> void serializeToIntentExtra(T t, Intent intent, String name) {
        intent.putExtra(name, SafeParcelableSerializer.serializeToBytes(t));
    }

    @ApiMarker

    public static <T extends SafeParcelableValue> T deserializeFromIntentExtra(Intent intent, String name, Parcelable.Creator<T> creator) {
        byte[] byteArrayExtra = intent.getByteArrayExtra(name);
        // A missing extra gives null instead of an exception.
        if (byteArrayExtra != null) {
            return SafeParcelableSerializer.deserializeFromBytes(byteArrayExtra, creator);
        }
        return null;
    }

    @ApiMarker
    public static <T extends SafeParcelableValue> ArrayList<T> deserializeIterableFromIntentExtra(Intent intent, String name, Parcelable.Creator<T> creator) {
        // The cast expects the extra to be written by serializeIterableToIntentExtra; each element
        // is then cast to byte[].
        ArrayList arrayList = (ArrayList) intent.getSerializableExtra(name);
        if (arrayList == null) {
            return null;
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            // The index is advanced after the element is fetched, so every index from 0 to size-1
            // is decoded exactly once.
            i++;
            arrayList2.add(SafeParcelableSerializer.deserializeFromBytes((byte[]) obj, creator));
        }
        return arrayList2;
    }

    public static <T extends SafeParcelableValue> void serializeIterableToBundle(Iterable<T> iterable, Bundle bundle, String name) {
        ArrayList arrayList = new ArrayList();
        for (T t : iterable) {
            arrayList.add(SafeParcelableSerializer.serializeToBytes(t));
        }
        bundle.putSerializable(name, arrayList);
    }

    public static <T extends SafeParcelableValue> ArrayList<T> deserializeIterableFromBundle(Bundle bundle, String name, Parcelable.Creator<T> creator) {
        // This mirrors the intent version: the list written by serializeIterableToBundle comes
        // back as a Serializable, and a missing key gives null.
        ArrayList arrayList = (ArrayList) bundle.getSerializable(name);
        if (arrayList == null) {
            return null;
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            arrayList2.add(SafeParcelableSerializer.deserializeFromBytes((byte[]) obj, creator));
        }
        return arrayList2;
    }



    @ApiMarker

    public static <T extends SafeParcelableValue> T deserializeFromString(String value, Parcelable.Creator<T> creator) {
        // Text that is not valid Base64 makes decode throw IllegalArgumentException before any
        // Parcel is used.
        byte[] bytes = ByteStringCodec.decode(value);
        return SafeParcelableSerializer.deserializeFromBytes(bytes, creator);
    }

    @ApiMarker

    public static <T extends SafeParcelableValue> String serializeToString(T t) {
        // The result is URL-safe and unwrapped, so deserializeFromString can read it back
        // directly.
        return ByteStringCodec.encode(SafeParcelableSerializer.serializeToBytes(t));
    }

}
