/*
 * LRU cache whose entry sizes come from a supplied weigher, so eviction tracks weighted size.
 */
package app.container;

import android.util.LruCache;

public final class HitLruCache extends LruCache {
    public final EntryWeigher weigher;

    public HitLruCache(BoundedCache cache, int maxSize, EntryWeigher weigher) {
        super(maxSize);
        this.weigher = weigher;
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        // The maxSize limit is counted in these weigher units.
        return this.weigher.weigh(key, value);
    }
}
