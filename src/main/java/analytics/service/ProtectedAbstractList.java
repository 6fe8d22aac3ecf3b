package analytics.service;

import java.util.AbstractList;

/**
 * A list that can be made immutable; its changes call ensureIsMutable first.
 */
public abstract class ProtectedAbstractList<E> extends AbstractList<E> {
    private boolean isMutable = true;

    public boolean isModifiable() {
        return isMutable;
    }

    public final void makeImmutable() {
        isMutable = false;
    }

    protected final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
