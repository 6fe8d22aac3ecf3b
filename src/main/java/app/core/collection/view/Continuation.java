package app.core.collection.view;

import java.util.List;

/**
 * Placeholder implementation: mutating operations are not supported,
 * lookups report no position and no entries.
 */
public class Continuation implements ClientBuilderBase {


    
    @Override
    public void add() throws ClientImpl {
        throw new ClientImpl(ClientImpl.ErrorCode.NOT_SUPPORTED);
    }


    
    @Override
    public void clear() throws ClientImpl {
        throw new ClientImpl(ClientImpl.ErrorCode.NOT_SUPPORTED);
    }

    @Override
    public int indexOf() {
        // -1 reports no position, since nothing is ever stored.
        return -1;
    }

    

    @Override
    public List<Action> entries() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public void remove() throws ClientImpl {
        throw new ClientImpl(ClientImpl.ErrorCode.NOT_SUPPORTED);
    }
}
