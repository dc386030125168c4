/*
 * Answers every timeline query with a constant: duration and per-position time 0, start time -1
 * and sample count -2147483647; durationUs goes only to BaseSeekMap.
 */
package unnamed;

public final class UnseekableSeekMap extends BaseSeekMap implements SeekTimeline {
    public final long getDurationUs2() {
        return 0;
    }

    public final long getStartTimeUs() {
        return -1;
    }

    public final int getSampleCount() {
        return -2147483647;
    }

    public final long getTimeUs(long position) {
        return 0;
    }

    public UnseekableSeekMap(long durationUs) {
        super(durationUs);
    }
}
