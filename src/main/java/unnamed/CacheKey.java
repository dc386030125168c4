/*
 * Immutable key made of a media item plus a start and end time; two keys are equal only when all
 * three parts match, and hashCode mixes the same three parts.
 */
package unnamed;

public final class CacheKey {
    public final long endTime;
    public final androidx.media3.common.MediaItem key;
    public final long startTime;

    public CacheKey(androidx.media3.common.MediaItem lullabyTrack, long startTime, long endTime) {
        this.key = lullabyTrack;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        // key must be non-null, since both equals and hashCode call methods on it and the
        // constructor does not check it.
        return this.startTime == cacheKey.startTime && this.key.equals(cacheKey.key) && this.endTime == cacheKey.endTime;
    }

    @Override
    public final int hashCode() {
        long j = this.startTime;
        // Starts from 217 (7 * 31), adds the folded 64-bit startTime, then multiplies by 31 before
        // mixing in key and endTime, so it uses exactly the fields equals compares.
        int hash = (this.key.hashCode() + (217 + ((int) (j ^ (j >>> 32)))) * 31) * 31;
        long endTime = this.endTime;
        return hash + ((int) (endTime ^ (endTime >>> 32)));
    }
}
