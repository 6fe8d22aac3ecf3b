package analytics.service;

/**
 * An extension of messages M: a field of the given type and wire tag that holds a T.
 */
public final class ExtensionFactory<M, T> {
    public final int type;
    public final Class<T> clazz;
    public final long tag;

    private ExtensionFactory(int type, Class<T> clazz, long tag) {
        this.type = type;
        this.clazz = clazz;
        this.tag = tag;
    }

    public static <M, T> ExtensionFactory<M, T> create(int type, Class<T> clazz, long tag) {
        return new ExtensionFactory<>(type, clazz, tag);
    }
}
