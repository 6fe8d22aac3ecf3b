/*
 * Rebuilds a FieldMappingDictionaryEntry from a safe parcel. createFromParcel reads the object
 * header, then dispatches each field by its id until the object's end, and passes the collected
 * values to the entry's parcel constructor. The ids are 1 for version, 2 for class name and 3 for
 * the FieldMapPair list, matching writeToParcel.
 */
package app.cert.rpc.json.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;
import app.cert.rpc.services.common.remote.mapping.FieldMapPair;

/**
 * Reads a field-mapping dictionary entry: version, class name and its field pairs.
 */
public final class FieldMappingDictionaryEntryCreator implements Parcelable.Creator<FieldMappingDictionaryEntry> {

    @Override
    public final FieldMappingDictionaryEntry createFromParcel(Parcel parcel) {
        // end is the data position where this object stops, and the loop must not read past it.
        int end = SafeParcelReader.readHeader(parcel);
        // A field absent from the parcel keeps its default here: version 0, a null class name or a
        // null list.
        int version = 0;
        String className = null;
        ArrayList<FieldMapPair> fields = null;
        while (parcel.dataPosition() < end) {
            // Each field begins with a header int. headerId takes the id from it, and the same
            // header goes to the typed read.
            int header = SafeParcelReader.readRawInt(parcel);
            int id = SafeParcelReader.headerId(header);
            if (id == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                className = SafeParcelReader.readString(parcel, header);
            } else if (id == 3) {
                fields = SafeParcelReader.readTypedList(parcel, header, FieldMapPair.CREATOR);
            } else {
                // Any other id is skipped, so a parcel with extra fields still parses.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Runs after the loop so that a position not exactly at end is reported.
        SafeParcelReader.checkFullyRead(parcel, end);
        return new FieldMappingDictionaryEntry(version, className, fields);
    }

    @Override
    public final FieldMappingDictionaryEntry[] newArray(int size) {
        return new FieldMappingDictionaryEntry[size];
    }
}
