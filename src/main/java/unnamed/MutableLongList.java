/*
 * A ProtoListBase of primitive longs: addLong appends, getLong and setLong work by index, and
 * copies keep the long-list type.
 */
package unnamed;

public interface MutableLongList extends ProtoListBase {
    void addLong(long value);

    long getLong(int index);

    @Override // unnamed.ProtoListBase
    boolean isModifiable();

    @Override // unnamed.ProtoListBase
    void makeImmutable();

    @Override // unnamed.ProtoListBase
    MutableLongList mutableCopyWithCapacity(int capacity);

    long setLong(int index, long value);
}
