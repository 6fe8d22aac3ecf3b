/*
 * Converts between string keys and integer codes in both directions. A HashMap holds string to
 * code and a SparseArray holds code to string, and addEntry keeps the two in step. In a parcel,
 * the mapping travels under id 2 as a typed list of Entry objects, built fresh from the string map
 * on every write. The parcel constructor replays each Entry through addEntry. The serializedMap
 * field is null after every constructor, so the two maps are the only mapping state. Lookups fall
 * back to the "gms_unknown" key when it is present.
 */
package app.cert.rpc.server.converter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Keep;

import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import app.cert.rpc.json.response.FastJsonResponse;

import java.util.ArrayList;
import java.util.HashMap;

@SafeParcelable.CreatorSpec(creator = "StringToIntConverterCreator")
@Keep
public final class StringToIntConverter extends app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable implements FastJsonResponse.Converter {
    public static final Parcelable.Creator<StringToIntConverter> CREATOR = new StringToIntConverterCreator();

    @SafeParcelable.Field(id = 1)
    public final int version;

    public final HashMap<String, Integer> stringToInt;
    public final SparseArray<String> intToString;

    @SafeParcelable.Field(getter = "getSerializedMap", id = 2)
    public final ArrayList<Entry> serializedMap;

    @Keep
    public StringToIntConverter() {
        this.version = 1;
        this.stringToInt = new HashMap<>();
        this.intToString = new SparseArray<>();
        this.serializedMap = null;
    }

    @SafeParcelable.Constructor
    public StringToIntConverter(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) ArrayList<Entry> serializedMap) {
        this.version = version;
        this.stringToInt = new HashMap<>();
        this.intToString = new SparseArray<>();
        this.serializedMap = null;
        // The parcel constructor requires the list to be present, because a null list makes size()
        // throw.
        int size = serializedMap.size();

        for (int index = 0; index < size; ++index) {
            Entry entry = serializedMap.get(index);
            this.addEntry(entry.key, entry.value);
        }

    }

    @Keep
    public final StringToIntConverter addEntry(String key, int value) {
        // Adding a string twice replaces its code in the string map, but the old code still maps
        // back to that string. For example, adding ("a",1) and then ("a",2) leaves both 1 and 2
        // reverse-mapping to "a".
        this.stringToInt.put(key, value);
        this.intToString.put(value, key);
        return this;
    }

    @Override
    public final int getTypeIn() {
        return 7;
    }

    @Override
    public final int getTypeOut() {
        return 0;
    }

    // Unknown keys map to the "gms_unknown" entry, if there is one.
    @Override
    public final Object convert(Object input) {
        String key = (String) input;
        Integer value = this.stringToInt.get(key);
        // With entries {"on":1, "gms_unknown":0}, convert("off") gives 0; without the fallback
        // entry it gives null. Input that is not a String throws ClassCastException.
        return value == null ? this.stringToInt.get("gms_unknown") : value;
    }

    @Override
    public final Object convertBack(Object output) {
        Integer value = (Integer) output;
        // The Integer is unboxed for the SparseArray lookup, so a null output throws
        // NullPointerException, while an unknown code gives null.
        String key = this.intToString.get(value);
        // The fallback string is returned only when "gms_unknown" is a key; otherwise an unmapped
        // code returns null.
        return key == null && this.stringToInt.containsKey("gms_unknown") ? "gms_unknown" : key;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        ArrayList<Entry> serializedMap = new ArrayList<>();
        // Entries are written in the HashMap's key order, not in the order they were added;
        // reading them back rebuilds the same string-to-code map.
        for (String key : this.stringToInt.keySet()) {
            serializedMap.add(new Entry(key, this.stringToInt.get(key)));
        }
        SafeParcelWriter.writeTypedList(out, 2, serializedMap, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    @SafeParcelable.CreatorSpec(creator = "StringToIntConverterEntryCreator")
    public static final class Entry extends app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable {
        public static final Parcelable.Creator<Entry> CREATOR = new StringToIntConverterEntryCreator();

        @SafeParcelable.Field(id = 1)
        public final int version;

        @SafeParcelable.Field(id = 2)
        public final String key;

        @SafeParcelable.Field(id = 3)
        public final int value;

        @SafeParcelable.Constructor
        public Entry(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) String key, @SafeParcelable.Param(id = 3) int value) {
            this.version = version;
            this.key = key;
            this.value = value;
        }

        /**
         * Entries built in memory for writing always use version 1.
         */
        public Entry(String key, int value) {
            this.version = 1;
            this.key = key;
            this.value = value;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            int headerStart = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeInt(out, 1, this.version);
            SafeParcelWriter.writeString(out, 2, this.key, false);
            SafeParcelWriter.writeInt(out, 3, this.value);
            SafeParcelWriter.finishObjectHeader(out, headerStart);
        }
    }
}
