/*
 * Rebuilds a StringToIntConverter from a safe parcel. Id 1 is the version and id 2 the list of
 * entries, each read by Entry.CREATOR; other ids are skipped.
 */
package app.cert.rpc.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cert.rpc.accountaccess.parcel.SafeParcelReader;

/**
 * Reads the string-to-int converter: its version and its serialized entries.
 */
public final class StringToIntConverterCreator implements Parcelable.Creator<StringToIntConverter> {

    @Override
    public final StringToIntConverter createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        int version = 0;
        ArrayList<StringToIntConverter.Entry> entries = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readRawInt(parcel);
            int id = SafeParcelReader.headerId(header);
            if (id == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                // The list comes back in written order, so the constructor replays addEntry in
                // that order.
                entries = SafeParcelReader.readTypedList(parcel, header, StringToIntConverter.Entry.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.checkFullyRead(parcel, end);
        // The constructor calls size on the list. A parcel without field 2 leaves entries null,
        // which throws a NullPointerException here.
        return new StringToIntConverter(version, entries);
    }

    @Override
    public final StringToIntConverter[] newArray(int size) {
        return new StringToIntConverter[size];
    }
}
