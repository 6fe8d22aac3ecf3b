package app.core.collection.view;

import java.util.List;

/** A view over stored entries. */
public interface ClientBuilderBase {
    void add() throws ClientImpl;

    void clear() throws ClientImpl;

    int indexOf();

    List<Action> entries();

    void remove() throws ClientImpl;
}
