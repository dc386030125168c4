/*
 * Applies each app bar scroll offset to a collapsing toolbar layout. It stores the offset,
 * repositions children by their position mode, then gives both text animators the same collapse
 * fraction and vertical offset, negating i wherever a scrolled distance is needed.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarOffsetListener implements AppBarOffsetListener2 {
    public final CollapsingToolbarLayout toolbar;

    public CollapsingToolbarOffsetListener(CollapsingToolbarLayout toolbarLayout) {
        this.toolbar = toolbarLayout;
    }

    @Override // unnamed.AppBarOffsetListener2
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        CollapsingToolbarLayout toolbarLayout = this.toolbar;
        CollapsingTextAnimator otherTextAnimator = toolbarLayout.m;
        CollapsingTextAnimator textAnimator = toolbarLayout.l;
        toolbarLayout.B = i;
        WindowInsetsCompat windowInsetsCompat = toolbarLayout.E;
        // With no insets, the top inset counts as zero.
        int topInset = windowInsetsCompat != null ? windowInsetsCompat.getTopInset() : 0;
        int childCount = toolbarLayout.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            View childAt = toolbarLayout.getChildAt(i3);
            ExtendedLayoutParams extendedLayoutParams = (ExtendedLayoutParams) childAt.getLayoutParams();
            ChildOffsetHelper offsetHelper = CollapsingToolbarLayout.b(childAt);
            int i4 = extendedLayoutParams.position;
            // Position 1 children cancel the scroll, clamped so the child's bottom plus its bottom
            // margin stays inside the layout: height 300, layoutTop 50, child height 100 and
            // margin 10 cap the offset at 140.
            if (i4 == 1) {
                int i5 = -i;
                int height = toolbarLayout.getHeight();
                ChildOffsetHelper childHelper = CollapsingToolbarLayout.b(childAt);
                offsetHelper.setVerticalOffset(AppUtils2.clampInt(i5, 0, height - childHelper.layoutTop - childAt.getHeight() - ((FrameLayout.LayoutParams) extendedLayoutParams).bottomMargin));
            } else if (i4 == 2) {
                // Position 2 children move by a share of the scroll: weight 0.5 with i = -80 gives
                // round(40.0) = 40.
                offsetHelper.setVerticalOffset(Math.round((-i) * extendedLayoutParams.weight));
            }
        }
        toolbarLayout.d();
        if (toolbarLayout.s != null && topInset > 0) {
            toolbarLayout.postInvalidateOnAnimation();
        }
        int height2 = toolbarLayout.getHeight();
        // Collapsible range is the height minus the minimum height minus the top inset; abs(i)
        // over this gives the collapse fraction, so a range of 200 and i = -50 give 0.25.
        int minimumHeight2 = (height2 - toolbarLayout.getMinimumHeight()) - topInset;
        int scrimVisibleHeightTrigger = height2 - toolbarLayout.getScrimVisibleHeightTrigger();
        // B was set to i above, so this is the range plus the offset, e.g. 200 + -50 = 150.
        int i6 = toolbarLayout.B + minimumHeight2;
        float f2 = minimumHeight2;
        float abs = Math.abs(i) / f2;
        // The scrim trigger as a fraction of the range, capped at 1, becomes the fade start for
        // both animators.
        float f3 = scrimVisibleHeightTrigger / f2;
        float min3 = Math.min(1.0f, f3);
        textAnimator.fadeStartFraction = min3;
        textAnimator.fadeThresholdFraction = Helpers.scaleAndOffset(1.0f, min3, 0.5f, min3);
        textAnimator.currentOffsetY = i6;
        textAnimator.setExpansionFraction(abs);
        float min4 = Math.min(1.0f, f3);
        otherTextAnimator.fadeStartFraction = min4;
        otherTextAnimator.fadeThresholdFraction = Helpers.scaleAndOffset(1.0f, min4, 0.5f, min4);
        otherTextAnimator.currentOffsetY = i6;
        otherTextAnimator.setExpansionFraction(abs);
    }
}
