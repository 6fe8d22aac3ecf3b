/*
 * Declares entry operations; add, clear and remove may throw ViewException, while indexOf and
 * entries declare none.
 */
package app.core.collection.view;

import java.util.List;

/** A view over stored entries. */
public interface EntryView {
    void add() throws ViewException;

    void clear() throws ViewException;

    int indexOf();

    List<ViewEntry> entries();

    void remove() throws ViewException;
}
