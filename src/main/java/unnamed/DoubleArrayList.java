/*
 * Growable list of doubles backed by an array whose first size slots hold the live values.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayList extends DoubleList {

    public double[] values;

    public int size;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(values, size);
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final void ensureCapacity(int i) {
        double[] dArr = values;
        int length = dArr.length;
        if (length < i) {
            // Growth at least doubles the array. With length 4 and i 5 the new array holds 8; with
            // i 10 it holds 10.
            int length2 = length * 2;
            if (i < length2) {
                i = length2;
            }
            values = Arrays.copyOf(dArr, i);
        }
    }
}
