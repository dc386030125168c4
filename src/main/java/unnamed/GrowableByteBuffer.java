/*
 * Byte buffer whose backing array grows on demand, with the count of used bytes kept in length.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableByteBuffer extends DoubleList {
    public byte[] bytes;
    public int length;

    @Override
    public final Object build() {
        int n = this.length;
        byte[] byArray = this.bytes;
        // Returns a copy trimmed to length, so later writes to bytes do not reach the result.
        return Arrays.copyOf(byArray, n);
    }

    @Override
    public final void ensureCapacity(int n) {
        int n2 = this.bytes.length;
        // Grows by doubling, or straight to n when doubling is not enough: capacity 8 asked for 10
        // becomes 16, and asked for 20 becomes 20; smaller requests change nothing.
        if (n2 < n) {
            n2 *= 2;
            byte[] byArray = this.bytes;
            this.bytes = Arrays.copyOf(byArray, n < n2 ? n2 : n);
        }
    }

    @Override
    public final int getLength() {
        return this.length;
    }
}
