/*
 * Pairs a class name with the list of its field mappings so the mapping can be parcelled, with
 * each mapping stored as a FieldMapPair. One constructor takes the parcelled values as they are,
 * with ids 1 to 3 for version, class name and list. The other builds the list from a name-to-field
 * map and fixes the version at 1. writeToParcel writes the three ids in that order inside an
 * object header, and the creator named in the annotation reads them back.
 */
package app.cert.rpc.json.response;

import app.cert.rpc.core.NonNull;
import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import app.cert.rpc.services.common.remote.mapping.FieldMapPair;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

@SafeParcelable.CreatorSpec(creator = "FieldMappingDictionaryEntryCreator")
@NonNull
public final class FieldMappingDictionaryEntry extends AbstractSafeParcelable{
    @SafeParcelable.Field(id = 2)
    public final String className;
    @SafeParcelable.VersionField(id = 1)
    public final int version;
    @SafeParcelable.Field(id = 3)
    public final ArrayList<FieldMapPair> fieldMappings;
    @SafeParcelable.Constructor
    public FieldMappingDictionaryEntry(
            @SafeParcelable.Param(id = 1) final int version,
            @SafeParcelable.Param(id = 2) final String className,
            @SafeParcelable.Param(id = 3) final ArrayList<FieldMapPair> fieldMappings) {
        this.version = version;
        this.className = className;
        this.fieldMappings = fieldMappings;
    }
    // Copies each mapped field into a list entry; a null map leaves the list null.
    public FieldMappingDictionaryEntry(final String className, final Map<String, FastJsonResponse.Field<?, ?>> fieldMappings) {
        // Objects built from a map always carry version 1, and that value is written under id 1.
        this.version = 1;
        this.className = className;
        ArrayList<FieldMapPair> copyOfFieldMappings = null;
        if (fieldMappings != null) {
            copyOfFieldMappings = new ArrayList<FieldMapPair>();
            // The list follows the map's key iteration order. Each pair holds the same Field
            // object as the map instead of a copy.
            for (final String fieldName : fieldMappings.keySet()) {
                copyOfFieldMappings.add(new FieldMapPair(fieldName, fieldMappings.get(fieldName)));
            }
        }
        this.fieldMappings = copyOfFieldMappings;
    }
    public static final Parcelable.Creator<FieldMappingDictionaryEntry> CREATOR = new FieldMappingDictionaryEntryCreator();
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerBeginning = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 2, this.className, false);
        // A null list, such as one built from a null map, is handed to the writer unchanged.
        SafeParcelWriter.writeTypedList(parcel, 3, this.fieldMappings, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerBeginning);
    }
}
