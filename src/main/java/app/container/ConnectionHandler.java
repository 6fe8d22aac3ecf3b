package app.container;

/** Turns periodic dispatching on or off. */
public interface ConnectionHandler {
    void setRefreshing(boolean refreshing);
}
