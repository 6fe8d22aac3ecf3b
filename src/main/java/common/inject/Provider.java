package common.inject;

/** Gives an instance. */
public interface Provider<T> {
    T get();
}
