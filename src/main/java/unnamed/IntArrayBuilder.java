/*
 * Growable int array: data holds the elements, size counts how many are in use, and toArray
 * returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends DoubleList {

    public int[] data;
    public int size;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(data, size);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        int[] array = data;
        if (array.length < capacity) {
            // The new length is the larger of double the old length and the requested capacity:
            // length 4 with capacity 5 gives 8, and capacity 20 gives 20.
            int doubled = array.length * 2;
            int[] newArray = Arrays.copyOf(
                    array,
                    capacity < doubled ? doubled : capacity
            );
            this.data = newArray;
        }
    }

    @Override
    public final int size() {
        return size;
    }
}
