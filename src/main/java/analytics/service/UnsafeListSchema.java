/*
 * Reads, freezes and merges ProtobufList fields that UnsafeAccess reaches by a raw field offset in
 * an object. When getList or mergeLists meets an unmodifiable list, it builds a mutable copy and
 * writes it back at the same offset, so later calls work on that copy.
 */
package analytics.service;

import java.util.List;

public final class UnsafeListSchema extends ListSchema {
    public UnsafeListSchema() {
        super(null);
    }

    /**
     * The argument is ignored, so both constructors pass null to ListSchema.
     */
    public UnsafeListSchema(SchemaFactory taskQueue) {
        this();
    }

    /**
     * Unchecked cast: the field at offset j must hold a ProtobufList.
     */
    public static <E> ProtobufList<E> mutableListAt(Object obj, long j) {
        return (ProtobufList) UnsafeAccess.getObject(obj, j);
    }

    @Override // analytics.service.ListSchema
    public final <L> List<L> getList(Object obj, long j) {
        ProtobufList<L> protobufList = mutableListAt(obj, j);
        if (!protobufList.isModifiable()) {
            int size = protobufList.size();
            // The new capacity is twice the current size, or 10 when the list is empty, so a list
            // of 4 gets room for 8.
            ProtobufList<L> protobufListMutableCopyWithCapacity = protobufList.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
            // Writing the copy back makes the field hold the mutable list, so the next call
            // returns it without copying.
            UnsafeAccess.putObject(obj, j, protobufListMutableCopyWithCapacity);
            return protobufListMutableCopyWithCapacity;
        }
        return protobufList;
    }

    @Override // analytics.service.ListSchema
    public final void makeImmutable(Object obj, long j) {
        mutableListAt(obj, j).makeImmutable();
    }

    @Override // analytics.service.ListSchema
    public final <E> void mergeLists(Object obj, Object obj2, long j) {
        ProtobufList<E> protobufList = mutableListAt(obj, j);
        ProtobufList<E> protobufListMutableListAt = mutableListAt(obj2, j);
        int size = protobufList.size();
        int size2 = protobufListMutableListAt.size();
        ProtobufList<E> protobufListMutableCopyWithCapacity = protobufList;
        // The lists are joined only when both hold elements. An unmodifiable target is first
        // copied with room for both, so 3 plus 2 gives capacity 5.
        if (size > 0 && size2 > 0) {
            boolean modifiable = protobufList.isModifiable();
            protobufListMutableCopyWithCapacity = protobufList;
            if (!modifiable) {
                protobufListMutableCopyWithCapacity = protobufList.mutableCopyWithCapacity(size2 + size);
            }
            protobufListMutableCopyWithCapacity.addAll(protobufListMutableListAt);
        }
        // An empty target list is replaced by the source list itself
        UnsafeAccess.putObject(obj, j, size > 0 ? protobufListMutableCopyWithCapacity : protobufListMutableListAt);
    }
}
