package app.cache.disk;

/**
 * A value that callbacks share and change.
 */
public final class ApiHintTarget<T> {
    public T value;

    public ApiHintTarget(T value) {
        this.value = value;
    }
}
