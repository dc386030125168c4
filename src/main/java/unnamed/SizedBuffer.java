/*
 * Pairs a ByteBuffer with a caller-supplied int size, and neither field changes after
 * construction.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SizedBuffer {
    public final ByteBuffer buffer;
    public final int size;

    public SizedBuffer(int i, ByteBuffer byteBuffer) {
        this.size = i;
        this.buffer = byteBuffer;
    }
}
