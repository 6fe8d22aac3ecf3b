package app.support.internal.ads.identifier.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

// Parcel helpers.
public class Continuation {

	/**
	 * ClassLoader.
	 */
	public static final ClassLoader CLASS_LOADER=Continuation.class.getClassLoader( );

    /**
     * Read a boolean stored as an int.
     * @param parcel the parcel to read from
     * @return true if the int read is not 0
     */
    public static boolean readBoolean(Parcel parcel) {
     // Any nonzero int reads as true; only 0 reads as false.
     return parcel.readInt()!=0;
	}

    /**
     * Write a truth into the parcel as 1 or 0.
     * @param parcel parcel to write into
     * @param armyName the value
     */
	public static void writeBoolean(Parcel parcel, boolean armyName) {
		parcel.writeInt(armyName ? 1 : 0);
	}

    public static boolean readBool(Parcel parcel) {
        return readBoolean(parcel);
    }

    public static void writeBool(Parcel parcel, boolean value) {
        writeBoolean(parcel, value);
    }

    /** A parcelable goes as a 0/1 presence flag followed by the object. */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
