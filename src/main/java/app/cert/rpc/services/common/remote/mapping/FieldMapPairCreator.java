/*
 * Reads a FieldMapPair from a safe parcel. Id 1 is the version, 2 the field name and 3 the field
 * itself, a nested parcelable read through FastJsonResponse.Field.CREATOR. Unknown ids are
 * skipped, and the object must then be fully read.
 */
package app.cert.rpc.services.common.remote.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.cert.rpc.json.response.FastJsonResponse;

/**
 * Reads a field-map pair: version, field name and the field.
 */
public final class FieldMapPairCreator implements Parcelable.Creator<FieldMapPair> {

    @Override
    public final FieldMapPair createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        int version = 0;
        String name = null;
        FastJsonResponse.Field<?, ?> field = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readRawInt(parcel);
            int id = SafeParcelReader.headerId(header);
            if (id == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                name = SafeParcelReader.readString(parcel, header);
            } else if (id == 3) {
                // Matches the writeParcelable call at id 3 in FieldMapPair.writeToParcel.
                field = SafeParcelReader.readParcelable(parcel, header, FastJsonResponse.Field.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.checkFullyRead(parcel, end);
        // Uses the three-argument constructor so the version read here is kept, rather than the 1
        // set by the two-argument one.
        return new FieldMapPair(version, name, field);
    }

    @Override
    public final FieldMapPair[] newArray(int size) {
        return new FieldMapPair[size];
    }
}
