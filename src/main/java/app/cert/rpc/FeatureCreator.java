/*
 * Rebuilds a Feature from a parcel in the safe-parcel layout. Field 1 is the name, 2 the version
 * and 3 the version code.
 */
package app.cert.rpc;

import android.os.Parcel;
import android.os.Parcelable;
import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.lib.sdk.cert.rpc.Feature;

public final class FeatureCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        String name = null;
        int version = 0;
        // These defaults stand when a field is absent: -1 for the version code, null for the name
        // and 0 for the version.
        long versionCode = -1L;
        // Fields are read up to the end offset from the header, and fields with other ids are
        // skipped, so they do not stop the read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readRawInt(parcel);
            int id = SafeParcelReader.headerId(header);
            if (id == 1) {
                name = SafeParcelReader.readString(parcel, header);
            } else if (id == 2) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (id == 3) {
                versionCode = SafeParcelReader.readLong(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.checkFullyRead(parcel, end);

        return new Feature(name, version, versionCode);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of the requested length, every slot null.
        return new Feature[i];
    }
}
