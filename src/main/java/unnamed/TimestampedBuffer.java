/*
 * Orders buffers with end-of-stream buffers after all others, the rest by timeUs, and equal times
 * by insertionOrder.
 */
package unnamed;

public final class TimestampedBuffer extends TimedSlot implements Comparable {
    public long insertionOrder;

    public TimestampedBuffer(int bufferReplicationFactor) {
        super(bufferReplicationFactor);
    }

    @Override
    public final int compareTo(Object other) {
        TimestampedBuffer o = (TimestampedBuffer) other;
        if (isEndOfStream() != o.isEndOfStream()) {
            return isEndOfStream() ? 1 : -1;
        }
        // For timeUs 100 against 200 the difference is -100, giving -1; only -1, 0 or 1 is
        // returned.
        long timestampDiff = this.timeUs - o.timeUs;
        if (timestampDiff == 0) {
            timestampDiff = (this.insertionOrder - o.insertionOrder);
            if (timestampDiff == 0) {
                return 0;
            }
        }
        return timestampDiff > 0 ? 1 : -1;
    }
}
