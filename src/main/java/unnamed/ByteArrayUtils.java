/*
 * Holds a static helper that joins byte arrays.
 */
package unnamed;

public final class ByteArrayUtils {
    public static final ByteArrayUtils INSTANCE = new ByteArrayUtils();
    public static final byte[] PREFIX = {3, 1};

    /**
     * Sizes the result from the summed lengths, then copies each array in argument order; e.g.
     * {1,2} and {3} give {1,2,3}. With no arguments the result is an empty array.
     */
    public static byte[] concat(byte[]... bArr) {
        int size = 0;
        for (byte[] bytes : bArr) {
            size += bytes.length;
        }
        byte[] bArr2 = new byte[size];
        int i = 0;
        for (byte[] bArr3 : bArr) {
            System.arraycopy(bArr3, 0, bArr2, i, bArr3.length);
            i += bArr3.length;
        }
        return bArr2;
    }
}
