package unnamed;

public final class ListFieldHelper {
    // Swaps a read-only list field of the message for a growable copy and returns it.
    public static List mutableListAt(long offset, Object message) {
        List list = (List) Platform.memoryAccessor.getObject(message, offset);
        if (((ModifiableListBase) list).modifiable) {
            return list;
        }
        int listSize = list.size();
        // An empty list gets room for 10, otherwise the capacity doubles, e.g. 6 elements give a
        // copy sized 12.
        List mutableCopy = ((CopyableList) list).mutableCopyWithCapacity(listSize == 0 ? 10 : listSize * 2);
        // The copy is written back, so the next call finds it modifiable and returns it directly.
        Platform.putObject(message, offset, mutableCopy);
        return mutableCopy;
    }
}
