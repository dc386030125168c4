/*
 * Wraps a DigestKey with an int seed, so keys that differ only by seed feed different bytes to a
 * digest. The wrapped key updates the digest first, then the seed follows as four big-endian
 * bytes; for example, seed 1 adds 00 00 00 01. equals and hashCode both use the seed and the
 * wrapped key, which keeps them consistent.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class SaltedDigestKey implements DigestKey {

    public final DigestKey wrapped;
    public final int seed;

    public SaltedDigestKey(int i, DigestKey digestKey) {
        seed = i;
        wrapped = digestKey;
    }

    @Override
    public final void updateDigest(MessageDigest messagedigest) {
        wrapped.updateDigest(messagedigest);
        messagedigest.update(ByteBuffer.allocate(4).putInt(seed).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SaltedDigestKey) {
            SaltedDigestKey digestKey = (SaltedDigestKey)obj;
            return seed == digestKey.seed && wrapped.equals(digestKey.wrapped);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return HashCodeUtil.hash(seed, wrapped);
    }
}
