package app.cert.rpc.services.common.remote.mapping;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.cert.rpc.json.response.FieldMappingDictionaryEntry;
import app.core.platform.services.common.mapping.response.FieldMappingDictionary;

/**
 * Rebuilds an FieldMappingDictionary from a parcel written as id-tagged fields, so field order on the wire
 * does not matter.
 */
public final class FieldMappingDictionaryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        // Fields missing from the parcel keep these defaults: null string, null list, int 0.
        String className = null;
        ArrayList list = null;
        int i = 0;
        // Read fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readRawInt(parcel);
            int id = SafeParcelReader.headerId(header);
            if (id == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                list = SafeParcelReader.readTypedList(parcel, header, FieldMappingDictionaryEntry.CREATOR);
            } else if (id == 3) {
                className = SafeParcelReader.readString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Must come after the loop, once every field up to end has been consumed.
        SafeParcelReader.checkFullyRead(parcel, end);
        // Constructor order is int, list, string, unlike the wire ids 1, 2, 3.
        return new FieldMappingDictionary(i, list, className);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FieldMappingDictionary[i];
    }
}
