/*
 * Imposes a reading order on BoundedItems by loading each item's bounds into one of two reusable
 * Rect fields and comparing top, left, bottom and right in turn; the first unequal edge decides.
 * Those Rects are overwritten on every call, so one instance must not serve overlapping compare
 * calls.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * Orders items by their bounds: top first, then left, bottom and right, with the horizontal
 * order reversed when {@code isReverseHorizontal} is set.
 */
public final class ViewPositionComparator implements Comparator<BoundedItem> {
    public final boolean isReverseHorizontal;
    public final MixedTypeAdapter parent;

    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();

    public ViewPositionComparator(boolean isReverseHorizontal, MixedTypeAdapter parent) {
        this.isReverseHorizontal = isReverseHorizontal;
        this.parent = parent;
    }

    @Override
    public final int compare(BoundedItem lhs, BoundedItem rhs) {
        final Rect first = firstRect;
        lhs.getBounds(first);

        final Rect second = secondRect;
        rhs.getBounds(second);

        if (first.top < second.top) {
            return -1;
        } else if (first.top > second.top) {
            return 1;
        } else if (first.left < second.left) {
            // Example: with equal tops, lhs at left 10 and rhs at left 20 give -1, so lhs sorts
            // first; with isReverseHorizontal set, the result is 1 and rhs comes first.
            return isReverseHorizontal ? 1 : -1;
        } else if (first.left > second.left) {
            return isReverseHorizontal ? -1 : 1;
        } else if (first.bottom < second.bottom) {
            return -1;
        } else if (first.bottom > second.bottom) {
            return 1;
        } else if (first.right < second.right) {
            return isReverseHorizontal ? 1 : -1;
        } else if (first.right > second.right) {
            return isReverseHorizontal ? -1 : 1;
        }
        return 0;
    }
}
