package unnamed;

/**
 * Base for span-based layout bookkeeping. It tracks a position window from startPosition to
 * endPosition, with -1 marking it empty, plus a layout direction and a gap tolerance. Finding,
 * filling and moving are left to subclasses. The final helpers map the direction onto those
 * abstract calls, so reverseLayout swaps which window end feeds findFirst and findLast and which
 * edge fill targets.
 */
public abstract class SpanLayoutHelper {

    public final Object[] lock = new Object[1];

    public int startPosition = -1;

    public int endPosition = -1;

    public int cachedPosition = -1;

    public boolean reverseLayout;

    public int gapTolerance;

    public int spanCount;

    public Span[] spans;

    public GridItemHelper layoutHelper;

    public abstract Span[] getSpansInRange(int firstInclusive, int lastInclusive);

    public abstract LogFactory getItemInfo(int position);

    public abstract int findFirst(int[] result, int start, boolean visibleOnly);

    public abstract int findLast(int[] result, int start, boolean visibleOnly);

    public abstract boolean fill(int stackFromEnd, boolean visibleOnly);

    public abstract boolean moveSpans(int amount, boolean isScroll);

    /**
     * Fills toward the far edge for the current direction: Integer.MAX_VALUE when reversed,
     * Integer.MIN_VALUE otherwise, always with the visible-only flag set.
     */
    public final boolean fillToEdge() {
        int edge = reverseLayout ? Integer.MAX_VALUE : Integer.MIN_VALUE;

        return fill(edge, true);
    }

    /**
     * Returns false while endPosition is negative. Otherwise it compares a boundary with
     * firstInclusive widened by gapTolerance. For example, when not reversed with gapTolerance 2
     * and firstInclusive 10, it is true when findStartPosition gives 8 or more.
     */
    public final boolean isWithinStart(int firstInclusive) {
        if (endPosition >= 0) {
            if (reverseLayout) {
                return findEndPosition(null, true) <= firstInclusive + gapTolerance;
            } else {
                return findStartPosition(null, false) >= firstInclusive - gapTolerance;
            }
        }
        return false;
    }

    /**
     * Mirror of isWithinStart: in normal order it checks findEndPosition against lastInclusive
     * plus gapTolerance, and in reverse order it checks findStartPosition against lastInclusive
     * minus it.
     */
    public final boolean isWithinEnd(int lastInclusive) {
        if (endPosition >= 0) {
            if (reverseLayout) {
                return findStartPosition(null, false) >= lastInclusive - gapTolerance;
            } else {
                return findEndPosition(null, true) <= lastInclusive + gapTolerance;
            }
        }
        return false;
    }

    public void onLayoutItem(int index, int spanIndex, androidx.recyclerview.widget.a state) {
    }

    /**
     * When not reversed, the search starts from endPosition; when reversed, it starts from
     * startPosition. findEndPosition uses the opposite end in each case.
     */
    public final int findStartPosition(int[] result, boolean visibleOnly) {
        int start = reverseLayout ? startPosition : endPosition;

        return findFirst(result, start, visibleOnly);
    }

    public final int findEndPosition(int[] result, boolean visibleOnly) {
        int start = reverseLayout ? endPosition : startPosition;

        return findLast(result, start, visibleOnly);
    }

    /**
     * Trims the window so it ends before index. Window 3..10 with index 5 becomes 3..4. With index
     * 2, end becomes 1, below start 3, so both reset to -1 and cachedPosition becomes 2. A
     * negative index or an empty window does nothing.
     */
    public void invalidateFrom(int index) {
        if (index >= 0 && endPosition >= 0) {
            if (endPosition >= index) {
                endPosition = index - 1;
            }
            if (endPosition < startPosition) {
                startPosition = endPosition = -1;
            }
            if (startPosition < 0) {
                cachedPosition = index;
            }
        }
    }

    /**
     * Reallocates spans only when the count changes, so repeating the same count keeps the
     * existing Span objects. A count of zero or less calls FallbackCloser.throwIllegalArgument
     * instead.
     */
    public final void setSpanCount(int numSpans) {
        if (numSpans > 0) {
            if (spanCount != numSpans) {
                spanCount = numSpans;
                spans = new Span[numSpans];
                for (int i = 0; i < spanCount; i++) {
                    spans[i] = new Span();
                }
            }
        } else {
            FallbackCloser.throwIllegalArgument();
        }
    }
}
