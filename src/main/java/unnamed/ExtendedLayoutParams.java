/*
 * FrameLayout layout params that carry an extra weight and position for each child; the three
 * constructors pass straight through to FrameLayout's versions for XML attributes, explicit width
 * and height, or copying existing params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ExtendedLayoutParams extends FrameLayout.LayoutParams {
    public float weight;
    public int position;

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
