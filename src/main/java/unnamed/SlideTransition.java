/*
 * Computes a view's slide offset. Direction 0 moves the current Y translation up by the view's
 * height; any other direction moves it down by the height. For example, a translation of 10 and a
 * height of 100 give -90 or 110.
 */
package unnamed;

import android.view.View;

public final class SlideTransition extends JsonUtils {
    public final int direction;

    public SlideTransition(int i) {
        this.direction = i;
    }

    @Override
    public final float getSlideOffset(View view) {
        switch (this.direction) {
            case 0:
                return view.getTranslationY() - view.getHeight();
            default:
                return view.getTranslationY() + view.getHeight();
        }
    }
}
