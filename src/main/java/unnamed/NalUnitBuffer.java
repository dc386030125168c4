package unnamed;

import java.util.Arrays;

public final class NalUnitBuffer {
    /**
     * The three-byte start-code prefix 0x000001.
     */
    public static final byte[] START_PREFIX = {0, 0, 1};

    public boolean active;
    public int offset;
    public int length;
    public int code;
    public byte[] buffer;

    // Appends bytes [start, end) of data while active, doubling the buffer when it is too small.
    public final void append(int start, int end, byte[] data) {
        if (this.active) {
            int count = end - start;
            byte[] oldBuffer = this.buffer;
            int length = oldBuffer.length;
            int heldLength = this.length;
            if (length < heldLength + count) {
                // Grows to twice the needed size. For example, 100 bytes held plus 60 new gives a
                // 320-byte buffer.
                this.buffer = Arrays.copyOf(oldBuffer, (heldLength + count) * 2);
            }
            System.arraycopy(data, start, this.buffer, this.length, count);
            this.length += count;
        }
    }
}
