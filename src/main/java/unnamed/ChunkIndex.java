/*
 * Holds a seekable index of media chunks as parallel arrays of byte size, byte offset, duration
 * and start time, and answers seek requests from it. The total duration is fixed at construction
 * as the last chunk's start plus its duration, or zero when there are no chunks. A seek picks a
 * chunk index from the start times and returns that chunk's position, paired with the next chunk's
 * position when the target lies past the chosen start.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkIndex implements ag8 {
    public final int length;
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timeUs;
    public final long durationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timeUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timeUs = timeUs;
        // The count comes from sizes alone, and index length - 1 is then read from durationsUs and
        // timeUs.
        int length = sizes.length;
        this.length = length;
        if (length > 0) {
            int i = length - 1;
            // For example, a last start of 9_000_000 and a last duration of 1_000_000 give
            // 10_000_000 microseconds.
            this.durationUs = durationsUs[i] + timeUs[i];
        } else {
            this.durationUs = 0;
        }
    }

    @Override // unnamed.ag8
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // unnamed.ag8
    public final zf8 getSeekPoints(long j) {
        long[] jArr = this.timeUs;
        int index = sla.e(jArr, j, true);
        long time = jArr[index];
        bg8 seekPoint = new bg8(time, this.offsets[index]);
        // For example, with starts [0, 2000, 4000], target 3000 and index 1, the start 2000 is
        // before the target and not last, so the pair is 2000 and 4000 with their offsets; a
        // target at or before the chosen start, or the last chunk, returns one point twice.
        if (time >= j || index == this.length - 1) {
            return new zf8(seekPoint, seekPoint);
        }
        int i = index + 1;
        return new zf8(seekPoint, new bg8(jArr[i], this.offsets[i]));
    }

    @Override // unnamed.ag8
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timeUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }
}
