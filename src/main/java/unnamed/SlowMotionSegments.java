/*
 * Holds a list of slow-motion segments as a metadata entry. The constructor checks that no segment
 * starts before the previous one ends. Equality, hash code and string form all come from the list.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements MetadataEntry {
    public final ArrayList segments;

    public SlowMotionSegments(ArrayList list) {
        this.segments = list;
        boolean overlapping = false;
        // Each segment must start no earlier than the end of the one before it.
        if (!list.isEmpty()) {
            // j holds the end of the previous segment.
            long j = ((SlowMotionSegment) this.segments.get(0)).end;
            for (int i = 1; i < this.segments.size(); i++) {
                // Touching segments are allowed. With [0,100] followed by [100,200], the start 100
                // is not below 100, so this passes. [0,100] followed by [50,150] is flagged as
                // overlapping.
                if (((SlowMotionSegment) this.segments.get(i)).start < j) {
                    overlapping = true;
                    break;
                }
                j = ((SlowMotionSegment) this.segments.get(i)).end;
            }
        }
        // An empty or single-segment list never sets overlapping.
        Checks.checkArgument(!overlapping);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SlowMotionSegments.class != obj.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotionSegments) obj).segments);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
