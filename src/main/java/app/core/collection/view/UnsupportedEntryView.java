/*
 * An entry view that refuses every change and reports that it holds nothing.
 */
package app.core.collection.view;

import java.util.List;

/**
 * Placeholder implementation: mutating operations are not supported,
 * lookups report no position and no entries.
 */
public class UnsupportedEntryView implements EntryView {


    
    @Override
    public void add() throws ViewException {
        throw new ViewException(ViewException.ErrorCode.NOT_SUPPORTED);
    }


    
    @Override
    public void clear() throws ViewException {
        throw new ViewException(ViewException.ErrorCode.NOT_SUPPORTED);
    }

    @Override
    public int indexOf() {
        // -1 marks that there is no position.
        return -1;
    }

    

    @Override
    public List<ViewEntry> entries() {
        // Returns null, not an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public void remove() throws ViewException {
        throw new ViewException(ViewException.ErrorCode.NOT_SUPPORTED);
    }
}
