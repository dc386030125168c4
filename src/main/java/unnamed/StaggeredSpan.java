/*
 * Tracks the views placed in one column of a StaggeredGridLayoutManager, in order, along with
 * cached start and end lines for the column. Views enter through appendView or prependView and
 * leave through removeFirstView or removeLastView. Each of these marks the affected cached edge as
 * unknown, so getStartLine and getEndLine recompute it from the first or last view on next use.
 * The find methods scan the list in either direction, chosen by the manager's i flag.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * 瀑布流布局中的单列跨列管理器。
 */
public final class StaggeredSpan {
    public final StaggeredGridLayoutManager layoutManager;
    public final ArrayList views;
    /**
     * Integer.MIN_VALUE in cachedStart or cachedEnd means the line is unknown and must be computed
     * from the views.
     */
    public int cachedStart;
    public int cachedEnd;
    /**
     * Running sum of layoutManager.d.c over views whose holder is removed or updated. Adds
     * increase it, removals subtract the same amount, and clear resets it to 0.
     */
    public int deletedSize;
    public final int spanIndex;

    public StaggeredSpan(StaggeredGridLayoutManager layoutManager, int index) {
        this.layoutManager = layoutManager;
        this.views = new ArrayList();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
        this.spanIndex = index;
    }

    /**
     * Adding at the end always invalidates the end line. It also invalidates the start line when
     * this is the only view, since both edges then come from it.
     */
    public final void appendView(View view) {
        CustomLayoutParams params = (CustomLayoutParams) view.getLayoutParams();
        params.anchorInfo = this;
        ArrayList views = this.views;
        views.add(view);
        this.cachedEnd = Integer.MIN_VALUE;
        if (views.size() == 1) {
            this.cachedStart = Integer.MIN_VALUE;
        }

        if (params.a.isRemoved() || params.a.isUpdated()) {
            this.deletedSize += this.layoutManager.d.c(view);
        }
    }

    /**
     * Needs at least one view, and getEndLine checks this before calling. For a pinned view whose
     * layoutManager.n entry has direction 1, this span's offset is added: a base of 300 with
     * spanOffsets[spanIndex] of 20 gives 320.
     */
    public final void calculateEnd() {
        View lastView = (View) Helpers.getFromEnd(1, views);
        CustomLayoutParams layoutParams =
                (CustomLayoutParams) lastView.getLayoutParams();
        this.cachedEnd = layoutManager.d.b(lastView);
        if (layoutParams.isPinned) {
            PendingSavedState anchorInfo =
                    layoutManager.n.s(layoutParams.a.getLayoutPosition());
            if (anchorInfo != null && anchorInfo.direction == 1) {
                int[] spanOffsets = anchorInfo.spanOffsets;
                this.cachedEnd = this.cachedEnd + (spanOffsets == null ? 0 : spanOffsets[spanIndex]);
            }
        }
    }

    /**
     * Mirrors calculateEnd for the first view, but only an entry with direction -1 applies and its
     * offset is subtracted, so 300 with an offset of 20 gives 280.
     */
    public final void calculateStart() {
        ArrayList views = this.views;
        View view = (View) views.get(0);
        CustomLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
        StaggeredGridLayoutManager spanLookup = layoutManager;
        this.cachedStart = spanLookup.d.e(view);
        if (layoutParams.isPinned) {
            PendingSavedState anchorInfo =
                    spanLookup.n.s(layoutParams.a.getLayoutPosition());
            if (anchorInfo != null && anchorInfo.direction == -1) {
                int[] spanOffsets = anchorInfo.spanOffsets;
                this.cachedStart = this.cachedStart - (spanOffsets != null ? spanOffsets[spanIndex] : 0);
            }
        }
    }

    public final void clear() {
        views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
    }

    /**
     * When layoutManager.i is set, the scan runs from the last view backward; otherwise it runs
     * from the first view forward. findLastVisiblePosition uses the opposite directions.
     */
    public final int findFirstVisiblePosition() {
        boolean reverse = layoutManager.i;
        if (reverse) {
            ArrayList views = this.views;
            return findOneVisiblePosition(views.size() - 1, -1);
        } else {
            return findOneVisiblePosition(0, views.size());
        }
    }

    public final int findLastVisiblePosition() {
        boolean reverse = layoutManager.i;
        if (reverse) {
            return findOneVisiblePosition(0, views.size());
        } else {
            ArrayList views = this.views;
            return findOneVisiblePosition(views.size() - 1, -1);
        }
    }

    /**
     * Scans from startLine toward the exclusive viewCount and returns the position of the first
     * view that overlaps the range from d.k() to d.g() while reaching past one of its bounds. With
     * bounds 0 and 100, a view spanning -20..30 is returned and one spanning 10..50 is skipped. An
     * empty list or no match gives -1.
     */
    public final int findOneVisiblePosition(int startLine, int viewCount) {
        StaggeredGridLayoutManager layoutManager = this.layoutManager;
        ArrayList views = this.views;

        int kMin = layoutManager.d.k();
        int gMax = layoutManager.d.g();
        int step = viewCount > startLine ? 1 : -1;

        for (int n = startLine; n != viewCount; n = n + step) {
            View spanRange = (View) views.get(n);
            int start = layoutManager.d.e(spanRange);
            int end = layoutManager.d.b(spanRange);
            boolean flag3 = start <= gMax;
            boolean flag2 = end >= kMin;
            boolean visible = flag3 && flag2;
            boolean partial = start < kMin || end > gMax;

            if (visible && partial) {
                return layoutManager.getPosition(spanRange);
            }
        }

        return -1;
    }

    /**
     * Returns the cached end when known. An empty column returns the caller's fallback i without
     * caching it.
     */
    public final int getEndLine(int i) {
        int i2 = this.cachedEnd;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }

        ArrayList views = this.views;
        if (views.size() == 0) {
            return i;
        }

        calculateEnd();
        return this.cachedEnd;
    }

    /**
     * With i2 of -1 it walks forward from the first view, otherwise backward from the last. It
     * stops at a view that has reached position i for the walk's direction and layoutManager.i, or
     * that has nothing focusable. It returns the last view passed before stopping, or null if the
     * first view checked stops the walk.
     */
    public final View findVisibleView(int i, int i2) {
        StaggeredGridLayoutManager layoutManager = this.layoutManager;
        ArrayList views = this.views;
        View view = null;
        if (i2 == -1) {
            int size = views.size();
            int i3 = 0;
            while (true) {
                if (i3 >= size) {
                    break;
                }

                View view2 = (View) views.get(i3);
                if (layoutManager.i) {
                    if (layoutManager.getPosition(view2) <= i) {
                        break;
                    }
                } else if (layoutManager.getPosition(view2) >= i) {
                    break;
                }
                if (!view2.hasFocusable()) {
                    break;
                }
                i3++;
                view = view2;
            }

            return view;
        } else {
            int size2 = views.size() - 1;
            while (size2 >= 0) {
                View view3 = (View) views.get(size2);
                if (layoutManager.i) {
                    int position = layoutManager.getPosition(view3);
                    if (position >= i) {
                        break;
                    }
                } else if (layoutManager.getPosition(view3) <= i) {
                    break;
                }
                if (!view3.hasFocusable()) {
                    break;
                }
                size2--;
                view = view3;
            }

            return view;
        }
    }

    public final int getStartLine(int i) {
        int i2 = this.cachedStart;
        if (i2 != Integer.MIN_VALUE) {
            return i2;
        }

        ArrayList views = this.views;
        if (views.size() == 0) {
            return i;
        }

        calculateStart();
        return this.cachedStart;
    }

    /**
     * An empty column throws IndexOutOfBoundsException. The end line is always invalidated, and
     * the start line only when the removed view was the last one left.
     */
    public final void removeLastView() {
        ArrayList views = this.views;
        int size = views.size();
        View view = (View) views.remove(size - 1);
        CustomLayoutParams layoutParams =
                (CustomLayoutParams) view.getLayoutParams();
        layoutParams.anchorInfo = null;
        if (layoutParams.a.isRemoved() || layoutParams.a.isUpdated()) {
            this.deletedSize -= layoutManager.d.c(view);
        }

        if (size == 1) {
            this.cachedStart = Integer.MIN_VALUE;
        }
        this.cachedEnd = Integer.MIN_VALUE;
    }

    /**
     * Removing from the front always invalidates the start line, and invalidates the end line only
     * when the column becomes empty.
     */
    public final void removeFirstView() {
        ArrayList views = this.views;
        View view = (View) views.remove(0);
        CustomLayoutParams layoutParams =
                (CustomLayoutParams) view.getLayoutParams();
        layoutParams.anchorInfo = null;
        if (views.size() == 0) {
            this.cachedEnd = Integer.MIN_VALUE;
        }
        if (layoutParams.a.isRemoved() || layoutParams.a.isUpdated()) {
            this.deletedSize -= layoutManager.d.c(view);
        }

        this.cachedStart = Integer.MIN_VALUE;
    }

    /**
     * Mirrors appendView at the front: the start line is always invalidated, and the end line only
     * when this is the column's only view.
     */
    public final void prependView(View view) {
        CustomLayoutParams layoutParams =
                (CustomLayoutParams) view.getLayoutParams();
        layoutParams.anchorInfo = this;
        ArrayList views = this.views;
        views.add(0, view);
        this.cachedStart = Integer.MIN_VALUE;
        if (views.size() == 1) {
            this.cachedEnd = Integer.MIN_VALUE;
        }
        if (layoutParams.a.isRemoved() || layoutParams.a.isUpdated()) {
            this.deletedSize += layoutManager.d.c(view);
        }
    }
}
