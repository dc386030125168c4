/*
 * Layout params that add a position and a span index to each child of a flex-style container.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexChildLayoutParams extends BaseLayoutParams {
    public int position;
    public int spanIndex;

    public FlexChildLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets position to -1. The other constructors leave position and
        // spanIndex at Java's default of 0.
        this.position = -1;
        this.spanIndex = 0;
    }

    public FlexChildLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FlexChildLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public FlexChildLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
