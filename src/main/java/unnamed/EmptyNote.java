/*
 * Value object wrapping a single timestamp, exposed through the Timestamped interface, with
 * equality, hash and toString based only on that timestamp.
 */
package unnamed;

public final class EmptyNote implements Timestamped {
    public final long timestamp;

    public EmptyNote(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyNote)) {
            return false;
        }
        return this.timestamp == ((EmptyNote) other).timestamp;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal timestamps give equal hashes.
        return Long.hashCode(this.timestamp);
    }

    @Override
    public String toString() {
        return "EmptyNote(timestamp=" + this.timestamp + ")";
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
}
