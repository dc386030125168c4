/*
 * Works on repeated-field lists that sit at raw offsets inside message objects and reads and
 * writes them through UnsafeAccess. A frozen list is never changed in place: merge and mutableList
 * first copy it to a larger capacity and store the copy back at the same offset.
 */
package unnamed;

import java.util.List;

public final class LiteListFieldHandler extends ListFieldHandler {
    @Override
    public final void makeImmutable(Object message, long offset) {
        ProtoList entries = (ProtoList) UnsafeAccess.MEMORY.getObject(message, offset);
        ((AbstractProtoList) entries).isMutable = false;
    }

    @Override
    public final void mergeLists(Object message, Object other, long offset) {
        MemoryAccess unsafe = UnsafeAccess.MEMORY;
        ProtoList myList = (ProtoList) unsafe.getObject(message, offset);
        ProtoList otherList = (ProtoList) unsafe.getObject(other, offset);
        int size = myList.size();
        int otherSize = otherList.size();
        // Elements are appended only when both lists have entries, and a frozen own list is first
        // copied with room for both.
        if (size > 0 && otherSize > 0) {
            boolean isMutable = ((AbstractProtoList) myList).isMutable;
            if (!isMutable) {
                myList = myList.mutableCopyWithCapacity(size + otherSize);
            }
            myList.addAll(otherList);
        }
        // When the own list is empty, the other message's list object itself is stored into this
        // message. For example, sizes 0 and 3 leave both messages referencing the same list.
        if (size > 0) {
            otherList = myList;
        }
        UnsafeAccess.putObject(message, offset, otherList);
    }

    @Override
    public final List mutableList(Object message, long offset) {
        ProtoList list = (ProtoList) UnsafeAccess.MEMORY.getObject(message, offset);
        if (!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            // An empty list gets capacity 10 and any other list double its size, so 4 elements
            // give a capacity of 8.
            int newCapacity = size == 0 ? 10 : size * 2;
            ProtoList newList = list.mutableCopyWithCapacity(newCapacity);
            // The copy is stored back so later calls find the mutable list directly.
            UnsafeAccess.putObject(message, offset, newList);
            return newList;
        }
        return list;
    }
}
