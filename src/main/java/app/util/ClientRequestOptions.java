/*
 * Builds small collections for callers: maps from parallel arrays or fixed pairs, sets from given
 * elements, and lists. Map and set builders fill a mutable backing collection picked by size
 * through newHashMap or newSet, then wrap it read-only, while zero- and one-element inputs go
 * straight to the Collections empty and singleton forms. Small sizes get an ArrayMap or ArraySet,
 * and sizes past a threshold get a HashMap or HashSet.
 */
package app.util;

import android.util.ArrayMap;
import android.util.ArraySet;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@app.annotation.PublicApi
public final class ClientRequestOptions {

    @app.annotation.PublicApi
    public static <K, V> Map<K, V> newMap(K keys[], V values[]) {
        // The arrays must match in length, so three keys with two values throws before any map is
        // built.
        if (keys.length != values.length) {
            throw new IllegalArgumentException("Key and values array lengths not equal: "
                    + keys.length + " != " + values.length);
        }
        switch (keys.length) {
            case 0:
                return Collections.emptyMap();
            case 1:
                return Collections.singletonMap(keys[0], values[0]);
            default:
                // With false, up to 256 entries stay in an ArrayMap; a repeated key keeps its last
                // value, so the map can end up smaller than keys.length.
                Map<K, V> map = newHashMap(keys.length, false);
                for (int i = 0; i < keys.length; i++) map.put(keys[i], values[i]);
                return Collections.unmodifiableMap(map);
        }
    }

    @app.annotation.PublicApi
    public static <T> Set<T> newSet(int size) {
        // Size 0 yields an empty mutable ArraySet; otherwise defaults apply, so over 128 elements
        // switches to a HashSet. The result is returned unwrapped, so callers may add to it.
        return size == 0 ? new ArraySet<>() : newSet(size, true);
    }

    @Deprecated
    @app.annotation.PublicApi
    public static <T> List<T> listOf(T... elements) {
        switch (elements.length) {
            case 0:
                return emptyList();
            case 1:
                return singletonListOf(elements[0]);
            default:
                // Arrays.asList is backed by the caller's array, so later writes to that array
                // show through the returned list.
                return Collections.unmodifiableList(Arrays.asList(elements));
        }
    }

    public static <K, V> Map<K, V> newHashMap(int elements, boolean initDefaults) {
        // For example, 300 elements gives HashMap(300, 1.0f) and 6 gives an ArrayMap with capacity
        // 6.
        if (elements > 256) {
            return new HashMap<>(elements, 1.0f);
        } else return new ArrayMap<>(elements);
    }

    @Deprecated
    @app.annotation.PublicApi
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    public static <T> Set<T> newSet(int elements, boolean initDefaults) {
        // The load factor is read only on the HashSet branch.
        float loadFactor = initDefaults ? 0.75f : 1.0f;
        // The cutover depends on the flag. With defaults, 200 elements gives a HashSet with load
        // factor 0.75. Without defaults, the same 200 stay in a ArraySet.
        if (elements > (initDefaults ? 128 : 256)) {
            return new HashSet<>(elements, loadFactor);
        } else return new ArraySet<>(elements);
    }

    @app.annotation.PublicApi
    public static boolean isNullOrEmpty(@Nullable Collection<?> collection) {
        // A null collection and an empty one both give true.
        return collection == null || collection.isEmpty();
    }

    @Deprecated
    @app.annotation.PublicApi
    public static <T> List<T> singletonListOf(T value) {
        return Collections.singletonList(value);
    }

    @app.annotation.PublicApi
    public static <K, V> Map<K, V> mapOfSixPairs(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5,
                                                 K k6, V v6) {
        // A repeated key among the six overwrites the earlier value, so the result can hold fewer
        // than six entries.
        Map<K, V> map = newHashMap(6, false);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
        map.put(k5, v5);
        map.put(k6, v6);
        return Collections.unmodifiableMap(map);
    }

    @Deprecated
    @app.annotation.PublicApi
    public static <T> Set<T> setOfThree(T t1, T t2, T t3) {
        // Equal arguments collapse, so (a, a, b) gives a two-element set.
        Set<T> set = newSet(3, false);
        set.add(t1);
        set.add(t2);
        set.add(t3);
        return Collections.unmodifiableSet(set);
    }

    @app.annotation.PublicApi
    public static <K, V> Map<K, V> mapOfThreePairs(K k1, V v1, K k2, V v2, K k3, V v3) {
        Map<K, V> map = newHashMap(3, false);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        return Collections.unmodifiableMap(map);
    }

    @Deprecated
    @app.annotation.PublicApi
    public static <T> Set<T> setOf(T... elements) {
        // Sizes up to four are built case by case, and all sizes from two up use the flag-false
        // cutover at 256.
        switch (elements.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(elements[0]);
            case 2: {
                T t1 = elements[0];
                T t2 = elements[1];
                Set<T> set = newSet(2, false);
                set.add(t1);
                set.add(t2);
                return Collections.unmodifiableSet(set);
            }
            case 3:
                return ClientRequestOptions.setOfThree(elements[0], elements[1], elements[2]);
            case 4: {
                T t1 = elements[0];
                T t2 = elements[1];
                T t3 = elements[2];
                T t4 = elements[3];
                Set<T> set = newSet(4, false);
                set.add(t1);
                set.add(t2);
                set.add(t3);
                set.add(t4);
                return Collections.unmodifiableSet(set);
            }
            default:
                // For example, 300 elements gives HashSet(300, 1.0f) and 10 gives ArraySet(10).
                Set<T> set = newSet(elements.length, false);
                Collections.addAll(set, elements);
                return Collections.unmodifiableSet(set);
        }
    }
}
