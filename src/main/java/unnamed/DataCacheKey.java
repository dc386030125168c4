/*
 * Composite digest key that pairs a source key with a signature. Digest, equality and hash each
 * combine both parts, so two keys match only when both the source and the signature match.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements DigestKey {
    public final DigestKey sourceKey;
    public final DigestKey signature;

    public DataCacheKey(DigestKey sourceKey, DigestKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The source is fed before the signature; swapping the order would change the digest bytes
        // and so the resulting key.
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) {
            return false;
        }
        DataCacheKey dataCacheKey = (DataCacheKey) o;
        return this.sourceKey.equals(dataCacheKey.sourceKey) && this.signature.equals(dataCacheKey.signature);
    }

    @Override
    public int hashCode() {
        // For example, a sourceKey hash of 2 and a signature hash of 5 give 5 + 2*31 = 67.
        return this.signature.hashCode() + (this.sourceKey.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }
}
