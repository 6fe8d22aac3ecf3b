package app.container;

import app.relation.model.Key;
import app.relation.model.Value;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each map is a multimap: a key's list is created on its first add and nothing here removes it, so
 * a key added here has a non-empty list.
 */
public final class RelationIndex {
    public Value lastValue;
    public final Set<Key> keys = new HashSet<>();
    public final Map<Key, List<Value>> keyedValues = new HashMap<>();
    public final Map<Key, List<String>> labels = new HashMap<>();
    public final Map<Key, List<Value>> entries = new HashMap<>();
    public final Map<Key, List<String>> names = new HashMap<>();

    /**
     * Getters return the live collections, so callers' changes alter this index.
     */
    public final Set<Key> getKeys() { return keys; }

    public final Map<Key, List<Value>> getKeyedValues() { return keyedValues; }

    public final void addName(Key key, String name) {
        java.util.List<String> list = names.get(key);
        if (list == null) {
            list = new java.util.ArrayList<>();
            names.put(key, list);
        }
        list.add(name);
    }

    public final void addEntry(Key key, Value value) {
        List<Value> list = entries.get(key);
        if (list == null) {
            list = new java.util.ArrayList<>();
            entries.put(key, list);
        }
        list.add(value);
    }

    public final void addKey(Key key) { keys.add(key); }

    public final void addLabel(Key key, String label) {
        java.util.List<String> list = labels.get(key);
        if (list == null) {
            list = new java.util.ArrayList<>();
            labels.put(key, list);
        }
        list.add(label);
    }

    /**
     * The add methods never change lastValue.
     */
    public final void setLastValue(Value value) { this.lastValue = value; }

    public final Value getLastValue() { return lastValue; }

    /**
     * Duplicates are kept in insertion order. This does not add the key to keys, which only addKey
     * fills.
     */
    public final void addKeyedValue(Key key, Value value) {
        java.util.List<Value> list = keyedValues.get(key);
        if (list == null) {
            list = new java.util.ArrayList<>();
            keyedValues.put(key, list);
        }
        list.add(value);
    }

    public final Map<Key, List<Value>> getEntries() { return entries; }

    public final Map<Key, List<String>> getLabels() { return labels; }

    public final Map<Key, List<String>> getNames() { return names; }
}
