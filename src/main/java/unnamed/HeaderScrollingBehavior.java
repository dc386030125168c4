package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

/**
 * Lays out and measures a scrolling view below its {@link AppBarLayout} dependency,
 * shifting it up by at most {@link #maxScrollRange} pixels as the app bar collapses.
 */
public abstract class HeaderScrollingBehavior extends ViewOffsetBehavior {

    /**
     * Reused on every layout pass so layout does not allocate a new Rect.
     */
    public final Rect childRect = new Rect();
    public final Rect overlapRect = new Rect();
    /**
     * Distance from the dependency's bottom to the child's top after gravity is applied. It is 0
     * when there is no dependency.
     */
    public int overlapOffset = 0;
    public int maxScrollRange;

    public HeaderScrollingBehavior() {}

    public HeaderScrollingBehavior(int i) {
        super(0);
    }

    /**
     * Calculates the child's vertical offset from how far the app bar dependency
     * has collapsed, clamped to {@link #maxScrollRange}.
     *
     * @param dependentView Toolbar or SearchBar view being collapsed.
     * @return The view's calculated offset.
     */
    public final int computeOffset(View dependentView) {
        // Early exit if we don't have a scroll range to scroll within
        if (maxScrollRange == 0) {
            // A range of 0 means the child is never shifted.
            return 0;
        }

        float offset = 0.0f;

        if (dependentView instanceof AppBarLayout) {
            AppBarLayout appBar = (AppBarLayout) dependentView;
            int totalScrollRange = appBar.getTotalScrollRange();
            int downNestedPreScrollRange = appBar.getDownNestedPreScrollRange();
            final LayoutBehavior behavior = ((ChildLayoutParams) appBar.getLayoutParams()).behavior;
            int pendingAction = 0;
            if (behavior instanceof AppBarLayout.BaseBehavior) {
                pendingAction = ((AppBarLayout.BaseBehavior) behavior).getTopBottomOffsetForScrollingSibling();
            }

            // No offset while the app bar is still within its nested pre-scroll range.
            if (downNestedPreScrollRange == 0 || totalScrollRange + pendingAction > downNestedPreScrollRange) {
                // Worked example: total range 200, pre-scroll range 0 and pendingAction -50 give
                // offset = 1 + (-50 / 200) = 0.75. The scrollRange check avoids division by zero.
                final int scrollRange = totalScrollRange - downNestedPreScrollRange;
                if (scrollRange != 0) {
                    offset = 1f + ((float) pendingAction / (float) scrollRange);
                }
            }
        }
        final int offsetRange = maxScrollRange;
        // The clamp keeps the result within 0..maxScrollRange even when offset falls outside 0..1.
        // With maxScrollRange 40, an offset of 0.75 gives 30.
        return AppUtils2.clampInt((int) (offset * offsetRange), 0, offsetRange);
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        final View dependencyView = AppBarLayout.ScrollingViewBehavior.findFirstDependency(parent.getDependencies(child));
        if (dependencyView != null) {
            ChildLayoutParams lp = (ChildLayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft() + lp.leftMargin;
            int top = dependencyView.getBottom() + lp.topMargin;
            int right = parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
            // The rect starts at the dependency's bottom and is as tall as the parent's content
            // area, so it extends past the parent by the dependency's bottom.
            int bottom = dependencyView.getBottom() + parent.getHeight() -
                    parent.getPaddingBottom() - lp.bottomMargin;

            // Manually set the child rect, accounting for the dependencyView height.
            childRect.set(left, top, right, bottom);

            SystemInsets parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                // If we're set to handle insets but this child isn't, then it has been measured as
                // if there are no insets. We need to lay it out to match horizontal insets.
                childRect.left += parentInsets.getLeftInset();
                childRect.right -= parentInsets.getRightInset();
            }

            // A gravity of 0 is treated as top-start.
            final int absoluteGravity = lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity;

            Gravity.apply(absoluteGravity, child.getMeasuredWidth(), child.getMeasuredHeight(), childRect, overlapRect, layoutDirection);
            final int offsetY = computeOffset(dependencyView);
            // The child is moved up by the computed offset. Its left and right edges are
            // unchanged.
            child.layout(overlapRect.left, overlapRect.top - offsetY, overlapRect.right, overlapRect.bottom - offsetY);
            overlapOffset = overlapRect.top - dependencyView.getBottom();
        } else {
            // No app bar dependency: lay the child out normally.
            parent.onLayoutChild(child, layoutDirection);
            overlapOffset = 0;
        }
    }

    @Override
    public final boolean onMeasureChild(
            CoordinatorLayout parent,
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed
    ) {
        final int height = child.getLayoutParams().height;
        // Only match_parent and wrap_content heights are re-measured. Fixed heights return false
        // and keep the default measurement.
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final AppBarLayout dependency = AppBarLayout.ScrollingViewBehavior.findFirstDependency(parent.getDependencies(child));
            if (dependency != null) {
                int dependencyHeightSpec = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (dependencyHeightSpec > 0) {
                    // An app bar fitting system windows also takes the top and bottom insets.
                    if (dependency.getFitsSystemWindows()) {
                        SystemInsets insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            int inset = insets.getTopInset();
                            // The top and bottom insets are added only when the app bar fits
                            // system windows and insets have been received.
                            dependencyHeightSpec += inset + insets.getBottomInset();
                        }
                    }
                } else {
                    // Without a height from the parent spec, use the parent's height.
                    dependencyHeightSpec = parent.getHeight();
                }

                // Example: total range 100, height spec 800 and app bar height 150 give 100 + 800
                // - 150 = 750 in the non-SearchBar branch.
                int usedHeight = dependency.getTotalScrollRange() + dependencyHeightSpec;

                final int dep = dependency.getMeasuredHeight();
                if (this instanceof SearchBar.ScrollingViewBehavior) {
                    // Shift the child up over the app bar.
                    child.setTranslationY(-dep);
                } else {
                    child.setTranslationY(0);

                    // Leave the app bar's height out of the measurement.
                    usedHeight -= dep;
                }

                // A MATCH_PARENT height measures EXACTLY. wrap_content measures AT_MOST.
                int mode = height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? View.MeasureSpec.EXACTLY
                        : View.MeasureSpec.AT_MOST;
                parent.onMeasureChild(
                        parentWidthMeasureSpec,
                        widthUsed,
                        View.MeasureSpec.makeMeasureSpec(usedHeight, mode),
                        child
                );
                // Returning true tells CoordinatorLayout that this child has been measured.
                return true;
            }
        }
        return false;
    }
}
