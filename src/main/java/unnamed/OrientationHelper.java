/*
 * Abstract per-axis view of a layout manager: subclasses answer positions, sizes and margins along
 * one axis and can shift children. The factory returns the implementation for orientation 0 or 1.
 * lastKnownOffset lets getTotalSpaceChange measure how far the layout size moved from a recorded
 * value.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    public int lastKnownOffset = Integer.MIN_VALUE;
    public final Rect tmpRect = new Rect();
    public final androidx.recyclerview.widget.f layoutManager;

    public OrientationHelper(androidx.recyclerview.widget.f layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Orientations 0 and 1 each give an AxisOrientationHelper for that axis; any other value calls
     * Logger3.fail and then returns null.
     */
    public static OrientationHelper createOrientationHelper(androidx.recyclerview.widget.f layoutManager, int i) {
        if (i != 0) {
            if (i == 1) {
                return new AxisOrientationHelper(layoutManager, 1);
            }
            Logger3.fail("invalid orientation");
            return null;
        }
        return new AxisOrientationHelper(layoutManager, 0);
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getLayoutSize();

    public abstract int getMarginEnd(View view);

    public abstract int getMarginStart(View view);

    public abstract int getMode();

    public abstract int getParentEnd();

    public abstract int getParentStart();

    public abstract int getStartAfterPadding();

    public final int getTotalSpaceChange() {
        // Integer.MIN_VALUE means nothing has been recorded, so the change is 0; otherwise a
        // recorded value of 800 with a current size of 1000 gives 200.
        if (Integer.MIN_VALUE == this.lastKnownOffset) {
            return 0;
        }
        return getLayoutSize() - this.lastKnownOffset;
    }

    public abstract int getTotalSpace();

    public abstract void offsetChildren(int i);
}
