/*
 * Plain holder for one view plus a recorded layout position and four offsets. Every field except
 * the view is public and mutable.
 */
package unnamed;

import android.view.View;

public final class ViewOffsets {
    public int offsetBottom;
    public int offsetLeft;
    public int offsetRight;
    public int offsetTop;
    public int layoutLeft;
    public int layoutTop;
    public final View view;
    public ViewOffsets(View view) {
        this.view = view;
    }
}
