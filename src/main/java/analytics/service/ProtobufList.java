package analytics.service;

import java.util.List;

/**
 * A list field of a message: mutable until made immutable, then copied to be changed.
 */
public interface ProtobufList<E> extends List<E> {
    boolean isModifiable();

    void makeImmutable();

    ProtobufList<E> mutableCopyWithCapacity(int capacity);
}
