/*
 * Coordinator behavior that lays out a child normally and then reapplies an offset kept in a
 * ViewOffsetHelper, created on the first layout.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends BaseCoordinatorBehavior {
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    /**
     * Reports 0 until the first layout has created the helper.
     */
    public final int getOffset() {
        ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.offsetTop;
        }
        return 0;
    }

    /**
     * Called first by onLayoutChild, before the base position is recorded.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.l(view, i);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChild(coordinatorLayout, view, i);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(view);
        }
        ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
        View child = viewOffsetHelper.view;
        // The freshly laid-out top and left are stored on the helper before applyOffsets, so they
        // must be read after layoutChild.
        viewOffsetHelper.layoutTop = child.getTop();
        viewOffsetHelper.layoutLeft = child.getLeft();
        this.viewOffsetHelper.applyOffsets();
        // A nonzero pending offset is handed to the helper here and reset to 0, so it applies on
        // one layout only; 0 means none.
        int i2 = this.pendingOffset;
        if (i2 == 0) {
            return true;
        }
        this.viewOffsetHelper.setOffsetTop(i2);
        this.pendingOffset = 0;
        return true;
    }

    public ViewOffsetBehavior(int i) {
    }
}
