/*
 * Touch listener whose answer depends only on the mode fixed at construction: modes 0 and 1
 * consume every touch event, and any other mode lets it pass on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {
    public final int mode;

    public ConstantTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return switch(this.mode) {
            case 0 -> true;
            case 1 -> true;
            default -> false;
        };
    }
}
