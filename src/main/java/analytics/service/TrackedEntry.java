/*
 * Map entry with a Comparable key that orders entries by that key. Its equality and hash follow
 * the Map.Entry contract, so it matches any entry with an equal key and value. Each setValue call
 * first goes through the owning ModCountTracker's mutability check; the key and owner are fixed at
 * construction.
 */
package analytics.service;

import java.util.Map;

public final class TrackedEntry implements Map.Entry, Comparable {
    public TrackedEntry(ModCountTracker c, Map.Entry entry) {
        // The key is cast to Comparable, so an entry whose key is not comparable fails here with
        // ClassCastException.
        this(c, (Comparable) entry.getKey(), entry.getValue());
    }

    public TrackedEntry(ModCountTracker c, Comparable comparable, Object obj) {
        owner = c;
        key = comparable;
        value = obj;
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        // Null-aware equality: two nulls are equal, and null never equals a non-null value.
        return obj != null ? obj.equals(obj2) : obj2 == null;
    }

    @Override
    public final int compareTo(Object obj) {
        // Only another TrackedEntry can be compared; a different type throws ClassCastException.
        TrackedEntry orderedEntry = (TrackedEntry) obj;
        return ((Comparable) getKey()).compareTo((Comparable) orderedEntry.getKey());
    }

    public final boolean equals(Object obj) {
        if (!(obj == this)) {
            return obj instanceof Map.Entry ? objectsEqual(key, ((Map.Entry) obj).getKey()) && objectsEqual(value, ((Map.Entry) obj).getValue()) : false;
        } else {
            return true;
        }
    }

    public final Object getKey() {
        return key;
    }

    public final Object getValue() {
        return value;
    }

    public final int hashCode() {
        int hashCode;
        int i = key != null ? key.hashCode() : 0;
        if (value != null) {
            hashCode = value.hashCode();
        } else {
            hashCode = 0;
        }
        // XOR of the key and value hashes, with null counted as 0, as Map.Entry requires.
        return i ^ hashCode;
    }

    public final Object setValue(Object obj) {
        // the owning map must allow modification before the value changes
        ModCountTracker.checkMutable(owner);
        // Returns the previous value, as Map.Entry.setValue specifies.
        Object obj2 = value;
        value = obj;
        return obj2;
    }

    public final String toString() {
        String valueOf = String.valueOf(key);
        String valueOf2 = String.valueOf(value);
        // Key 1 with a null value renders as "1=null"; the builder's capacity is the two lengths
        // plus one for the "=".
        return new StringBuilder(((String.valueOf(valueOf).length() + 1) + String.valueOf(valueOf2).length())).append(valueOf).append("=").append(valueOf2).toString();
    }

    public final ModCountTracker owner;
    public final Comparable key;
    public Object value;
}
