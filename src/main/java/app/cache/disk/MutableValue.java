package app.cache.disk;

/**
 * A value that callbacks share and change.
 */
public final class MutableValue<T> {
    public T value;

    public MutableValue(T value) {
        this.value = value;
    }
}
