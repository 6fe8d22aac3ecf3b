/*
 * Reads one StringToIntConverter.Entry: field 1 is the version, 2 the key and 3 the value, the
 * same ids Entry.writeToParcel uses.
 */
package app.cert.rpc.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;

/**
 * Reads one entry of the string-to-int converter: version, key and value.
 */
public final class StringToIntConverterEntryCreator implements Parcelable.Creator<StringToIntConverter.Entry> {

    @Override
    public final StringToIntConverter.Entry createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        int version = 0;
        String key = null;
        // Absent fields keep these defaults, so an entry with no field 3 carries value 0 and one
        // with no field 2 a null key.
        int value = 0;
        // If an id appears twice before end, the later read overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readRawInt(parcel);
            int id = SafeParcelReader.headerId(header);
            if (id == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                key = SafeParcelReader.readString(parcel, header);
            } else if (id == 3) {
                value = SafeParcelReader.readInt(parcel, header);
            } else {
                // Unknown ids are skipped.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Called only after the loop, once everything up to end has been consumed.
        SafeParcelReader.checkFullyRead(parcel, end);
        return new StringToIntConverter.Entry(version, key, value);
    }

    @Override
    public final StringToIntConverter.Entry[] newArray(int size) {
        return new StringToIntConverter.Entry[size];
    }
}
