/*
 * Presents the members of an ArrayMap as a java.util.Set and works through the map's index-based
 * storage: size, elementAt, indexOf and removeAt. Membership uses containsKey. clear, remove,
 * removeAll and retainAll change the backing map directly, while add and addAll always throw.
 * Equality and hashing follow the Set contract, so the view equals any other set with the same
 * members.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySetView implements Set {

    public final ArrayMap map;

    public ArraySetView(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        ArrayMap arrayMap = this.map;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        try {
            // Two sets are equal when their sizes match and the map holds every member of the
            // other set. If containsAll throws NullPointerException or ClassCastException for a
            // member the map cannot hold, the sets count as not equal.
            return arrayMap.size == set.size() && arrayMap.containsAll(set);
        } catch (NullPointerException e) {
            return false;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        ArraySetStorage arraySetStorage = this.map;
        int result = 0;
        // Adds up the members' hash codes, with null counting as 0, so the result does not depend
        // on order. For example, members hashing to 3 and 5 give 8.
        for (int i = arraySetStorage.size - 1; i >= 0; i--) {
            Object elementAt = arraySetStorage.elementAt(i);
            result += elementAt == null ? 0 : elementAt.hashCode();
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArraySetIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        ArraySetStorage arraySetStorage = this.map;
        int indexOf = arraySetStorage.indexOf(obj);
        // A negative index means the object is absent, so nothing is removed and false is
        // returned.
        if (indexOf >= 0) {
            arraySetStorage.removeAt(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.map.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        ArraySetStorage arraySetStorage = this.map;
        int i = arraySetStorage.size;
        Object[] target = array;
        // An array that is too small is replaced by a new one of the same component type, sized
        // exactly to the set, so callers must use the returned array.
        if (array.length < i) {
            target = (Object[]) Array.newInstance(array.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            target[i2] = arraySetStorage.elementAt(i2);
        }
        // A larger array gets null just after the last element. For example, 2 elements copied
        // into a length-5 array fill slots 0 and 1, set slot 2 to null and leave slots 3 and 4
        // untouched.
        if (target.length > i) {
            target[i] = null;
        }
        return target;
    }

    @Override
    public final Object[] toArray() {
        ArraySetStorage arraySetStorage = this.map;
        int size = arraySetStorage.size;
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = arraySetStorage.elementAt(i);
        }

        return result;
    }
}
