package app.cache;

/**
 * The log categories of the cache.
 */
public enum CacheLog {
    CACHE
}
