/*
 * Gives the weight of one cache entry from its key and value.
 */
package app.container;

public interface EntryWeigher<K, V>
{
    int weigh(K key, V value);
}
