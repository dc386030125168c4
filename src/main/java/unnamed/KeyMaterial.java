/*
 * A mutable holder pairing IV bytes and key bytes, each with its own long timestamp.
 */
package unnamed;

public final class KeyMaterial {
    public byte[] ivBytes;
    public long ivTimestamp;
    public byte[] keyBytes;
    public long keyTimestamp;
}
