/*
 * Gives edge-specific sizes and animations for a view sliding off one edge: mode 0 is bottom, 1 is
 * left, and 2 or any other value is right. applyMarginParams returns the measured size along that
 * axis plus the margin on that edge, and animateViewTranslation moves the view by a distance along
 * that axis.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SideMarginCalculator extends AppHelpers3 {

    public final int mode;

    public SideMarginCalculator(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final int applyMarginParams(View view, ViewGroup.MarginLayoutParams layoutParams) {
        switch (mode) {
            case 0: // bottom
                // A view 48 px tall with a bottom margin of 8 gives 56.
                return view.getMeasuredHeight() + layoutParams.bottomMargin;
            case 1: // left
                return view.getMeasuredWidth() + layoutParams.leftMargin;
            case 2: // right
            default:
                return view.getMeasuredWidth() + layoutParams.rightMargin;
        }
    }

    @Override
    public final int getTextLength() {
        // Fixed per-mode values: 1 for bottom, 2 for left and 0 otherwise.
        switch (mode) {
            case 0: // bottom
                return 1;
            case 1: // left
                return 2;
            case 2: // right
            default:
                return 0;
        }
    }

    @Override
    public final ViewPropertyAnimator animateViewTranslation(View view, int distance) {
        switch (mode) {
            case 0: // bottom
                return view.animate().translationY((float) distance);
            case 1: // left
                // Left is the only negative direction, so a distance of 116 moves the view to
                // translationX -116.
                return view.animate().translationX(-((float) distance));
            case 2: // right
            default:
                return view.animate().translationX((float) distance);
        }
    }
}
