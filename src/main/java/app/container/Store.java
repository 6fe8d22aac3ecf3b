/*
 * Generic key-value storage with single-entry put and get.
 */
package app.container;

public interface Store<K, V> {

	void put(K key, V value);

	V get(K key);

}
