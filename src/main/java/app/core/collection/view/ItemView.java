package app.core.collection.view;

import java.util.List;

/**
 * Only isEmpty declares no ViewException; every other operation may throw it.
 */
public interface ItemView {

    void clear() throws ViewException;


    boolean isEmpty();

    ViewItem first() throws ViewException;

    List<ViewItem> items() throws ViewException;

}
