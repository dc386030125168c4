/*
 * Holds one chapter entry of a tag, labelled with the frame id "CHAP" passed to TagFrame: an id,
 * an offset range, a time range and nested frames, with value equality.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends TagFrame {
    public final String chapterId;
    public final int startOffset;
    public final int endOffset;
    public final long startTimeMs;
    public final long endTimeMs;
    public final TagFrame[] subFrames;

    public ChapterFrame(final String chapterId, final int startOffset, final int endOffset, final long startTimeMs, final long endTimeMs, final TagFrame[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.subFrames = subFrames;
    }

    /**
     * Compares by exact class, then every field; subFrames are compared element by element with
     * Arrays.equals.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ChapterFrame.class != obj.getClass()) {
                return false;
            }
            final ChapterFrame chapterFrame = (ChapterFrame)obj;
            return this.startOffset == chapterFrame.startOffset && this.endOffset == chapterFrame.endOffset && this.startTimeMs == chapterFrame.startTimeMs && this.endTimeMs == chapterFrame.endTimeMs && this.chapterId.equals(chapterFrame.chapterId) && Arrays.equals(this.subFrames, chapterFrame.subFrames);
        }
        return false;
    }

    /**
     * Leaves out subFrames, which still agrees with equals because equal frames hash alike, and
     * the long times add only their low 32 bits. With all offsets and times 0, the value starts at
     * 527 and is multiplied by 31 four times before the id's hash is added.
     */
    @Override
    public final int hashCode() {
        return (((((this.startOffset + 527) * 31 + this.endOffset) * 31 + (int)this.startTimeMs) * 31 + (int)this.endTimeMs) * 31) + this.chapterId.hashCode();
    }
}
