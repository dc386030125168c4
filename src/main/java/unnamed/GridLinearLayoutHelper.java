/*
 * Layout strategy for a one-span grid, where items sit one after another along a single line. fill
 * appends items after endPosition and moveSpans prepends items before startPosition. Both attach
 * each view through layoutHelper, compute its edge from the neighbour's decorated end and size
 * plus gapTolerance, and record it with restoreItemState. The inherited startPosition and
 * endPosition bound the laid-out range; while either is negative, the first item placed gets an
 * extreme edge and opens the range. onLayoutItem passes the next position to add, with its
 * distance, to the given operator, and findFirst and findLast give one item's edges.
 */
package unnamed;

import androidx.leanback.widget.GridLayoutManager;

// Single-row grid: every position is laid out in the one and only row.
public final class GridLinearLayoutHelper extends SpanLayoutHelper {

    /**
     * The one instance getItemInfo returns for every position, so callers get no per-item data
     * from it.
     */
    public final LogFactory emptyRange = new LogFactory(0, 4);

    public GridLinearLayoutHelper() {
        // One span fixes the grid to a single row before any layout call runs.
        super.setSpanCount(1);
    }

    @Override
    public final boolean fill(int focusPosition, boolean reverse) {
        // With no items there is nothing to place, so fill reports that nothing was added.
        if (layoutHelper.getItemCount() == 0) {
            return false;
        }
        // When not in reverse mode and isWithinStart already holds for the focus position, no item
        // is added.
        if (!reverse && isWithinStart(focusPosition)) {
            return false;
        }

        int layoutPosition;
        // Resumes right after the last placed item. Otherwise it uses the cached position clamped
        // to the last index (cached 12 with 10 items gives 9), or else 0.
        if (endPosition >= 0) {
            layoutPosition = (endPosition + 1);
        } else if (cachedPosition != -1) {
            layoutPosition = Math.min(cachedPosition, layoutHelper.getItemCount() - 1);
        } else {
            layoutPosition = 0;
        }

        boolean result = false;

        while (layoutPosition < layoutHelper.getItemCount()) {

            int itemSpanSize = layoutHelper.attachItemView(layoutPosition, true, lock, false);
            int x;
            // With a range open, the edge is the previous item's decorated end plus its size and
            // the gap, or minus them when reversed; e.g. end 100, size 40, gap 8 gives 148 (or 52
            // reversed).
            if (startPosition >= 0 && endPosition >= 0) {
                if (reverseLayout) {
                    x = (layoutHelper.getDecoratedEnd(layoutPosition - 1) - layoutHelper.getDecoratedSize(layoutPosition - 1)) - gapTolerance;
                } else {
                    x = (layoutHelper.getDecoratedEnd(layoutPosition - 1) + layoutHelper.getDecoratedSize(layoutPosition - 1)) + gapTolerance;
                }
            } else {
                // The first item of an empty range gets an extreme edge value and becomes the
                // range's start.
                x = reverseLayout ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                startPosition = layoutPosition;
            }
            endPosition = layoutPosition;

            // lock[0] is read after attachItemView has received the array, and is recorded with
            // the span size and the computed edge.
            layoutHelper.restoreItemState(lock[0], layoutPosition, itemSpanSize, 0, x);

            result = true;
            // In reverse mode only one item is added per call; otherwise the loop ends once
            // isWithinStart holds for the focus position.
            if (reverse || isWithinStart(focusPosition)) {
                break;
            }
            layoutPosition++;
        }
        return result;
    }

    @Override
    public final void onLayoutItem(int reference, int direction, androidx.recyclerview.widget.a operator) {
        // Tells whether the request points toward the start side: a negative direction normally, a
        // positive one when reverseLayout is set.
        boolean filling = reverseLayout ? direction > 0 : direction < 0;
        int position, targetPosition;
        if (filling) {
            // Nothing precedes position 0, so no position is reported.
            if (startPosition == 0) {
                return;
            }
            // The candidate is the item before the range (see findLastIndex), and the target is
            // startPosition's decorated end shifted by the gap toward the start.
            position = findLastIndex();
            targetPosition = layoutHelper.getDecoratedEnd(startPosition);
            targetPosition += reverseLayout ? gapTolerance : -gapTolerance;
        } else {
            // check end
            if (endPosition == layoutHelper.getItemCount() - 1) {
                // The last item is already placed, so there is no further position to report.
                return;
            }

            // Same choice of next position as in fill.
            if (endPosition >= 0) {
                position = endPosition + 1;
            } else if (cachedPosition != -1) {
                position = Math.min(cachedPosition, layoutHelper.getItemCount() - 1);
            } else {
                position = 0;
            }
            // The target is endPosition's end moved by its size plus the gap in the layout
            // direction; e.g. end 200, size 50, gap 10 gives 260 (or 140 reversed).
            int itemSpanSize = layoutHelper.getDecoratedSize(endPosition) + gapTolerance;
            targetPosition = layoutHelper.getDecoratedEnd(endPosition);
            targetPosition += reverseLayout ? -itemSpanSize : itemSpanSize;
        }
        // The operator receives the chosen position and the absolute distance from the reference,
        // so the sign of the direction is dropped.
        operator.a(position, Math.abs(targetPosition - reference));
    }

    @Override
    public final int findFirst(int[] bounds, int position, boolean includeDecor) {
        // When given, bounds receives row 0 and the position, since every item shares the single
        // row.
        if (bounds != null) {
            bounds[0] = 0;
            bounds[1] = position;
        }
        // Reversed layouts return the decorated end as is; otherwise the end plus the item's size,
        // e.g. end 100 and size 40 give 140.
        return reverseLayout ? layoutHelper.getDecoratedEnd(position) :
                (layoutHelper.getDecoratedEnd(position) + layoutHelper.getDecoratedSize(position));
    }

    @Override
    public final int findLast(int[] bounds, int position, boolean includeDecor) {
        if (bounds != null) {
            bounds[0] = 0;
            bounds[1] = position;
        }
        // Counterpart of findFirst: the end minus the size when reversed, the end itself
        // otherwise; e.g. end 300 and size 60 reversed give 240.
        return reverseLayout ? (layoutHelper.getDecoratedEnd(position) - layoutHelper.getDecoratedSize(position)) :
                layoutHelper.getDecoratedEnd(position);
    }

    @Override
    public final SpanInfo[] getSpansInRange(int startPosition, int endPosition) {
        // The single span is reused: setting tail to head empties it before the two bounds are
        // appended, so each call overwrites the contents of the shared array it returns.
        SpanInfo spanInfo = spans[0];
        spanInfo.tail = spanInfo.head;
        spanInfo.addLast(startPosition);
        spanInfo.addLast(endPosition);

        return spans;
    }

    @Override
    public final LogFactory getItemInfo(int position) {
        return emptyRange;
    }

    @Override
    public final boolean moveSpans(int focusPosition, boolean reverse) {
        if (layoutHelper.getItemCount() == 0) {
            return false;
        }
        if (!reverse && isWithinEnd(focusPosition)) {
            return false;
        }


        // The loop's lower bound is the manager's field i; the cast requires the target to be a
        // GridLayoutManager.
        final int firstVisiblePosition = ((GridLayoutManager) layoutHelper.target).i;
        int layoutPosition = findLastIndex();
        boolean result = false;

        while (layoutPosition >= firstVisiblePosition) {
            int itemSpanSize = layoutHelper.attachItemView(layoutPosition, false, lock, false);
            int x;
            // With a range open, this item becomes the new start, and its edge sits one gap plus
            // its own size before the next item's end; e.g. next end 500, gap 8, size 40 gives 452
            // (or 548 reversed).
            if (startPosition >= 0 && endPosition >= 0) {
                startPosition = layoutPosition;
                if (reverseLayout) {
                    x = layoutHelper.getDecoratedEnd(layoutPosition + 1) + gapTolerance + itemSpanSize;
                } else {
                    x = layoutHelper.getDecoratedEnd(layoutPosition + 1) - gapTolerance - itemSpanSize;
                }
            } else {
                // With an empty range, the item gets an extreme edge and becomes both the start
                // and the end.
                x = reverseLayout ? Integer.MIN_VALUE : Integer.MAX_VALUE;
                endPosition = startPosition = layoutPosition;
            }
            layoutHelper.restoreItemState(lock[0], layoutPosition, itemSpanSize, 0, x);

            layoutPosition--;
            result = true;

            // Same stopping rule as fill, but tested with isWithinEnd after the position has
            // already moved down.
            if (reverse || isWithinEnd(focusPosition)) {
                break;
            }
        }

        return result;
    }

    /**
     * Returns the position just before the laid-out range. With no range it returns the cached
     * position clamped to the last index (cached 15 with 10 items gives 9), or else the last item.
     */
    public final int findLastIndex() {
        if (startPosition >= 0) {
            return startPosition - 1;
        }
        if (cachedPosition != -1) {
            return Math.min(cachedPosition, layoutHelper.getItemCount() - 1);
        }
        return layoutHelper.getItemCount() - 1;
    }

}
