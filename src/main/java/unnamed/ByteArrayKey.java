/*
 * Pairs a string key with a byte array and gives the pair value equality. Two instances are equal
 * when their keys are equal and their arrays hold the same bytes, and the hash code mixes both
 * parts.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey extends KeyedEntry {
    public final byte[] bytes;

    public ByteArrayKey(String key, byte[] bytes) {
        super(key);
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match, not instanceof, so an instance of any other KeyedEntry class is
        // never equal to this one.
        if (obj == null || ByteArrayKey.class != obj.getClass()) {
            return false;
        }
        ByteArrayKey byteArrayKey = (ByteArrayKey) obj;
        // Arrays.equals compares contents, so two distinct arrays holding the same bytes count as
        // equal.
        if (!this.key.equals(byteArrayKey.key) || !Arrays.equals(this.bytes, byteArrayKey.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int keyHash = Helpers.hashCombine(527, 31, this.key);
        return Arrays.hashCode(this.bytes) + keyHash;
    }
}
