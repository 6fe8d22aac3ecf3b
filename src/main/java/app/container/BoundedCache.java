/*
 * Wraps an Android LruCache so that put and get on the Store interface go straight to it.
 */
package app.container;

import android.annotation.TargetApi;
import android.util.LruCache;

@TargetApi(12)
public final class BoundedCache<K, V>
        implements Store<K, V>
{
    public LruCache<K, V> cache;

    public BoundedCache(int maxSize, EntryWeigher<K, V> weigher)
    {
        // Hands this wrapper, the size limit and the weigher to HitLruCache, which becomes the
        // backing cache.
        cache = new HitLruCache(this, maxSize, weigher);
    }

    @Override
    public final void put(K key, V value)
    {
        cache.put(key, value);
    }

    @Override
    public final V get(K key)
    {
        return cache.get(key);
    }
}
