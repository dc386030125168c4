/*
 * Wraps caption text and its placement in a SubtitleCue and pairs it with a priority; DEFAULT is a
 * shared CueOrdering built with 3.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class CaptionCue {
    public static final CueOrdering DEFAULT = new CueOrdering(3);

    public final SubtitleCue textLayout;
    public final int priority;

    public CaptionCue(SpannableStringBuilder spannableStringBuilder, Layout.Alignment alignment, float line, int lineAnchor, float position, int positionAnchor, boolean windowColorSet, int windowColor, int priority) {
        // Line type is fixed at 0, and the remaining slots get Integer.MIN_VALUE or
        // -3.4028235E38f, which equals -Float.MAX_VALUE; windowColor is passed on only when
        // windowColorSet is true, and the fixed -16777216 is passed otherwise.
        this.textLayout = new SubtitleCue(spannableStringBuilder, alignment, null, null, line, 0, lineAnchor, position, positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, windowColorSet, windowColorSet ? windowColor : -16777216, Integer.MIN_VALUE, 0.0f, 0);
        this.priority = priority;
    }
}
