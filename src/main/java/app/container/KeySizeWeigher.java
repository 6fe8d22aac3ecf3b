/*
 * Weighs a cache entry as its string key's length plus the value's measured size.
 */
package app.container;

public final class KeySizeWeigher implements EntryWeigher {
    public KeySizeWeigher(WeigherConfig config) {
    }

    @Override
    public final int weigh(Object obj, Object obj2) {
        return ((String) obj).length() + ((Measurable) obj2).measure();
    }
}
