/*
 * Extends RecyclerView's per-child layout params with two extra fields, a StaggeredSpan in
 * anchorInfo and an isPinned flag, which no constructor sets; all four constructors only forward
 * to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CustomLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public StaggeredSpan anchorInfo;
    public boolean isPinned;

    public CustomLayoutParams(int width, int height) {
        super(width, height);
    }

    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
