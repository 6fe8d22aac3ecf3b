/*
 * Holds, for each class's canonical name, a map from field name to FastJsonResponse.Field, plus
 * the name of the root class. One constructor starts empty from a class and is filled through
 * putDictionary; the annotated constructor rebuilds the nested maps from parcelled entries and
 * then links every field back to this instance. writeToParcel does the reverse, flattening each
 * class's map into one entry. copyDictionaries swaps each field for its copy, and linkDictionaries
 * sets each field's back-reference to this dictionary.
 */
package app.core.platform.services.common.mapping.response;

import app.cert.rpc.accountaccess.parcel.SafeParcelWriter;
import app.cert.rpc.core.support.accountaccess.parcel.AbstractSafeParcelable;
import app.cert.rpc.core.support.accountaccess.parcel.SafeParcelable;
import app.cert.rpc.json.response.FieldMappingDictionaryEntry;
import app.cert.rpc.json.response.FastJsonResponse;
import app.cert.rpc.services.common.remote.mapping.FieldMapPair;
import app.cert.rpc.services.common.remote.mapping.FieldMappingDictionaryCreator;
import app.core.util.async.common.internal.Preconditions;
import app.core.platform.services.common.internal.PublicApi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Maps each class's canonical name to its field map by field name. It is sent in a Parcel as a
 * list of FieldMappingDictionaryEntry, because the nested map is not written directly.
 */
@SafeParcelable.CreatorSpec(creator = "FieldMappingDictionaryCreator")
@PublicApi
public final class FieldMappingDictionary extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FieldMappingDictionary> CREATOR = new FieldMappingDictionaryCreator();
    /**
     * Outer keys are canonical class names and inner keys are field names; this map is what
     * writeToParcel reads.
     */
    public final HashMap<String, Map<String, FastJsonResponse.Field<?, ?>>> fieldMappingDictionary;
    @SafeParcelable.Field(getter = "getRootClassName", id = 3)
    public final String rootClassName;
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;
    @SafeParcelable.Field(getter = "getSerializedDictionary", id = 2)
    public final ArrayList<FieldMappingDictionaryEntry> serializedDictionary;

    /**
     * Builds one inner map per entry from its FieldMapPair list. If a pair repeats a key, the
     * later value wins; if two entries share a class name, the later entry replaces the earlier
     * one.
     */
    @SafeParcelable.Constructor
    public FieldMappingDictionary(@SafeParcelable.Param(id = 1) int i, @SafeParcelable.Param(id = 2) ArrayList<FieldMappingDictionaryEntry> arrayList, @SafeParcelable.Param(id = 3) String str) {
        this.versionCode = i;
        this.serializedDictionary = null;
        HashMap hashMap = new HashMap();
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            FieldMappingDictionaryEntry dictionaryEntry = arrayList.get(i2);
            String str2 = dictionaryEntry.className;
            Map hashMap2 = new HashMap();
            int size2 = dictionaryEntry.fieldMappings.size();
            int i3 = 0;
            while (i3 < size2) {
                FieldMapPair fieldEntry = dictionaryEntry.fieldMappings.get(i3);
                hashMap2.put(fieldEntry.key, fieldEntry.value);
                i3++;
            }
            hashMap.put(str2, hashMap2);
            i2++;
        }
        this.fieldMappingDictionary = hashMap;
        this.rootClassName = Preconditions.checkNotNull(str);
        // Runs only after the whole map is built, so every rebuilt field points to this instance.
        linkDictionaries();
    }

    /**
     * The root name comes from getCanonicalName, which returns null for anonymous and local
     * classes. Fields added afterwards are not linked until linkDictionaries is called.
     */
    public FieldMappingDictionary(Class<? extends FastJsonResponse> cls) {
        this.versionCode = 1;
        this.serializedDictionary = null;
        this.fieldMappingDictionary = new HashMap();
        this.rootClassName = cls.getCanonicalName();
    }

    public final void putDictionary(Class<? extends FastJsonResponse> cls, Map<String, FastJsonResponse.Field<?, ?>> map) {
        // Replaces any map already stored under the same canonical name, and does not link the new
        // fields.
        this.fieldMappingDictionary.put(cls.getCanonicalName(), map);
    }

    public final Map<String, FastJsonResponse.Field<?, ?>> getDictionary(String str) {
        // Returns null when no map is stored under that name.
        return this.fieldMappingDictionary.get(str);
    }

    public final String getRootClassName() {
        return this.rootClassName;
    }

    public final boolean containsClass(Class<? extends FastJsonResponse> cls) {
        return this.fieldMappingDictionary.containsKey(cls.getCanonicalName());
    }

    // Replaces every field of every class with its copy.
    public final void copyDictionaries() {
        // Putting a new value under a key that already exists is not a structural change to a
        // HashMap, so the keySet iteration does not throw ConcurrentModificationException.
        Iterator it = this.fieldMappingDictionary.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Map map = this.fieldMappingDictionary.get(str);
            Map hashMap = new HashMap();
            for (String str2 : (Set<String>) map.keySet()) {
                hashMap.put(str2, ((FastJsonResponse.Field) map.get(str2)).copy());
            }
            this.fieldMappingDictionary.put(str, hashMap);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : this.fieldMappingDictionary.keySet()) {
            // For class A with fields x and y this gives "A:\n  x: <x>  y: <y>"; the order follows
            // HashMap iteration.
            stringBuilder.append(str).append(":\n");
            Map map = this.fieldMappingDictionary.get(str);
            for (String str2 : (Set<String>) map.keySet()) {
                stringBuilder.append("  ").append(str2).append(": ");
                stringBuilder.append(map.get(str2));
            }
        }
        return stringBuilder.toString();
    }

    // Points every field back to this dictionary.
    public final void linkDictionaries() {
        // The parcel constructor calls this last, after the map is complete.
        Iterator it = this.fieldMappingDictionary.keySet().iterator();
        while (it.hasNext()) {
            Map map = this.fieldMappingDictionary.get((String) it.next());
            for (String str : (Set<String>) map.keySet()) {
                ((FastJsonResponse.Field) map.get(str)).setDictionary(this);
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is passed to finishObjectHeader, so every field must be written
        // between the two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        // The entry list is rebuilt from the current map on each write. The order of entries does
        // not matter, because the constructor keys everything by class name.
        ArrayList arrayList = new ArrayList();
        for (String str : this.fieldMappingDictionary.keySet()) {
            arrayList.add(new FieldMappingDictionaryEntry(str, this.fieldMappingDictionary.get(str)));
        }
        SafeParcelWriter.writeTypedList(parcel, 2, arrayList, false);
        // Ids 1, 2 and 3 match the @Param ids that the parcel constructor reads.
        SafeParcelWriter.writeString(parcel, 3, this.rootClassName, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
