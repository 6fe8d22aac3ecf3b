/*
 * Groups items and strings by Rule in four separate maps of lists, alongside a set of rules and
 * one slot for the latest item. Each add method appends to its key's list, so lists keep insertion
 * order and duplicates. Getters return the live collections, not copies.
 */
package app.container;

import app.sdk.mobile.platform.analytics.service.Rule;
import app.sdk.mobile.platform.analytics.service.Item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RelationIndex {
    /**
     * Holds only the value from the most recent setLastValue call, and stays null until the first
     * call.
     */
    public Item lastValue;
    /**
     * Independent of the four maps: adding a key here creates no list entries, and a repeated key
     * is stored once.
     */
    public final Set<Rule> keys = new HashSet<>();
    public final Map<Rule, List<Item>> keyedValues = new HashMap<>();
    public final Map<Rule, List<String>> labels = new HashMap<>();
    public final Map<Rule, List<Item>> entries = new HashMap<>();
    public final Map<Rule, List<String>> names = new HashMap<>();

    public final Set<Rule> getKeys() { return keys; }

    public final Map<Rule, List<Item>> getKeyedValues() { return keyedValues; }

    public final void addName(Rule key, String name) {
        java.util.List<String> list = names.get(key);
        // The list is created on a key's first name, so a key with no names has no map entry
        // rather than an empty list.
        if (list == null) {
            list = new java.util.ArrayList<>();
            names.put(key, list);
        }
        list.add(name);
    }

    public final void addEntry(Rule key, Item value) {
        List<Item> list = entries.get(key);
        if (list == null) {
            list = new java.util.ArrayList<>();
            entries.put(key, list);
        }
        list.add(value);
    }

    public final void addKey(Rule key) { keys.add(key); }

    public final void addLabel(Rule key, String label) {
        java.util.List<String> list = labels.get(key);
        if (list == null) {
            list = new java.util.ArrayList<>();
            labels.put(key, list);
        }
        list.add(label);
    }

    public final void setLastValue(Item value) { this.lastValue = value; }

    public final Item getLastValue() { return lastValue; }

    public final void addKeyedValue(Rule key, Item value) {
        java.util.List<Item> list = keyedValues.get(key);
        if (list == null) {
            list = new java.util.ArrayList<>();
            keyedValues.put(key, list);
        }
        list.add(value);
    }

    public final Map<Rule, List<Item>> getEntries() { return entries; }

    public final Map<Rule, List<String>> getLabels() { return labels; }

    public final Map<Rule, List<String>> getNames() { return names; }
}
