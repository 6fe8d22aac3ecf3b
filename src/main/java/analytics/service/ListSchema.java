package analytics.service;

import java.util.List;

/**
 * Reads, freezes and merges the list fields of messages at raw field offsets.
 */
public abstract class ListSchema {
    public ListSchema(Object unused) {
    }

    public abstract <L> List<L> getList(Object message, long offset);

    public abstract void makeImmutable(Object message, long offset);

    public abstract <E> void mergeLists(Object message, Object other, long offset);
}
