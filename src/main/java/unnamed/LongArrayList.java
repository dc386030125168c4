package unnamed;

import java.util.Arrays;

/**
 * Growable list of primitive longs; size counts the used slots, and the rest of values is spare
 * capacity.
 */
public final class LongArrayList extends DoubleList {
    public long[] values;
    public int size;

    @Override
    public final Object toArray() {
        // Copies only the used part, so spare capacity never leaks out.
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(int i) {
        long[] jArr = this.values;
        if (jArr.length < i) {
            // Grows to the larger of the request and double the length; length 4 asking 5 gives 8,
            // asking 10 gives 10.
            int length = jArr.length * 2;
            if (i < length) {
                i = length;
            }
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
