package app.core.platform.services.common.mapping.response;

import app.core.platform.services.common.internal.Checks;
import app.core.platform.services.common.internal.PublicApi;
import app.core.platform.services.common.internal.parcel.AbstractParcelable;
import app.core.platform.services.common.internal.parcel.ParcelSchema;
import app.core.platform.services.common.internal.parcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Maps each class's canonical name to its field map by field name. It is sent in a Parcel as a
 * list of DictionaryEntry, because the nested map is not written directly.
 */
@ParcelSchema.Definition(creator = "FieldMappingDictionaryCreator")
@PublicApi
public final class FieldMappingDictionary extends AbstractParcelable {
    public static final Parcelable.Creator<FieldMappingDictionary> CREATOR = new FieldMappingDictionaryCreator();
    public final HashMap<String, Map<String, MappedObject.Field<?, ?>>> fieldMappingDictionary;
    @ParcelSchema.Property(getter = "getRootClassName", id = 3)
    public final String rootClassName;
    @ParcelSchema.VersionField(id = 1)
    public final int versionCode;
    @ParcelSchema.Property(getter = "getSerializedDictionary", id = 2)
    public final ArrayList<DictionaryEntry> serializedDictionary;

    /**
     * Rebuilds the nested map from parcel entries. A repeated class name or field name keeps the
     * last entry.
     */
    @ParcelSchema.Constructor
    public FieldMappingDictionary(@ParcelSchema.Param(id = 1) int i, @ParcelSchema.Param(id = 2) ArrayList<DictionaryEntry> arrayList, @ParcelSchema.Param(id = 3) String str) {
        this.versionCode = i;
        this.serializedDictionary = null;
        HashMap hashMap = new HashMap();
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            DictionaryEntry dictionaryEntry = arrayList.get(i2);
            String str2 = dictionaryEntry.className;
            Map hashMap2 = new HashMap();
            int size2 = dictionaryEntry.fields.size();
            int i3 = 0;
            while (i3 < size2) {
                FieldEntry fieldEntry = dictionaryEntry.fields.get(i3);
                hashMap2.put(fieldEntry.fieldName, fieldEntry.field);
                i3++;
            }
            hashMap.put(str2, hashMap2);
            i2++;
        }
        this.fieldMappingDictionary = hashMap;
        // This is assigned before linkDictionaries, so each field is linked to a dictionary that
        // is fully built.
        this.rootClassName = Checks.checkNotNull(str);
        linkDictionaries();
    }

    /**
     * Starts with an empty map at version 1. Callers fill it with putDictionary, keyed by
     * canonical name like containsClass.
     */
    public FieldMappingDictionary(Class<? extends MappedObject> cls) {
        this.versionCode = 1;
        this.serializedDictionary = null;
        this.fieldMappingDictionary = new HashMap();
        this.rootClassName = cls.getCanonicalName();
    }

    public final void putDictionary(Class<? extends MappedObject> cls, Map<String, MappedObject.Field<?, ?>> map) {
        this.fieldMappingDictionary.put(cls.getCanonicalName(), map);
    }

    public final Map<String, MappedObject.Field<?, ?>> getDictionary(String str) {
        return this.fieldMappingDictionary.get(str);
    }

    public final String getRootClassName() {
        return this.rootClassName;
    }

    public final boolean containsClass(Class<? extends MappedObject> cls) {
        return this.fieldMappingDictionary.containsKey(cls.getCanonicalName());
    }

    // Replaces every field of every class with its copy.
    public final void copyDictionaries() {
        // This loop only replaces values of existing keys, so HashMap sees no structural change
        // and iteration does not throw. Adding a new class here would throw
        // ConcurrentModificationException.
        Iterator it = this.fieldMappingDictionary.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Map map = this.fieldMappingDictionary.get(str);
            Map hashMap = new HashMap();
            for (String str2 : (Set<String>) map.keySet()) {
                hashMap.put(str2, ((MappedObject.Field) map.get(str2)).copy());
            }
            this.fieldMappingDictionary.put(str, hashMap);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : this.fieldMappingDictionary.keySet()) {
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
        Iterator it = this.fieldMappingDictionary.keySet().iterator();
        while (it.hasNext()) {
            Map map = this.fieldMappingDictionary.get((String) it.next());
            for (String str : (Set<String>) map.keySet()) {
                ((MappedObject.Field) map.get(str)).setDictionary(this);
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Ids 1, 2 and 3 must match the constructor's Param ids. Entry order follows HashMap
        // iteration, so it can differ between writes of equal dictionaries.
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ArrayList arrayList = new ArrayList();
        for (String str : this.fieldMappingDictionary.keySet()) {
            arrayList.add(new DictionaryEntry(str, this.fieldMappingDictionary.get(str)));
        }
        ParcelWriter.writeList(parcel, 2, arrayList, false);
        ParcelWriter.writeString(parcel, 3, this.rootClassName, false);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
