package app.container;

/** Told the outcome of a resource load: the resource, or a status code when there is none. */
public interface LoadCallback<T> {
    void resolve(T result);

    /** The load is starting. */
    void check();

    void onStatus(int status);
}
