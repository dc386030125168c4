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

    // Appends bytes [i, i2) of bArr while active, doubling the buffer when it is too small.
    public final void append(int i, int i2, byte[] bArr) {
        if (this.active) {
            int i3 = i2 - i;
            byte[] bArr2 = this.buffer;
            int length = bArr2.length;
            int i4 = this.length;
            if (length < i4 + i3) {
                // Grows to twice the needed size. For example, 100 bytes held plus 60 new gives a
                // 320-byte buffer.
                this.buffer = Arrays.copyOf(bArr2, (i4 + i3) * 2);
            }
            System.arraycopy(bArr, i, this.buffer, this.length, i3);
            this.length += i3;
        }
    }
}
