/*
 * Gives a FadeAndShortSlide the X or Y translation for a view, chosen by an edge code fixed at
 * construction. Codes 0 to 2 act on X and codes 3 and 4 on Y; any code a method does not handle
 * falls back to the superclass. Each result is the view's current translation plus or minus
 * a(sceneRoot) for X or b(sceneRoot) for Y.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.transition.FadeAndShortSlide;

public final class SlideTranslator extends AdScheduleParser {
    public final int mSlideEdge;

    public SlideTranslator(int i) {
        this.mSlideEdge = i;
    }

    @Override
    public float getSlideX(FadeAndShortSlide fadeAndShortSlide, ViewGroup sceneRoot, View view, int[] location) {
        switch (this.mSlideEdge) {
            // Code 0 subtracts in left-to-right layouts and adds in right-to-left ones, so
            // translation 0 with a of 200 gives -200 or +200; code 1 does the opposite.
            case 0: {
                float translation;
                // layout direction 1 is right-to-left
                if (sceneRoot.getLayoutDirection() == 1) {
                    float translationX = view.getTranslationX();
                    translation = fadeAndShortSlide.a(sceneRoot) + translationX;
                } else {
                    translation = view.getTranslationX() - fadeAndShortSlide.a(sceneRoot);
                }
                return translation;
            }
            case 1:
                return sceneRoot.getLayoutDirection() == 1 ? view.getTranslationX() - fadeAndShortSlide.a(sceneRoot) : view.getTranslationX() + fadeAndShortSlide.a(sceneRoot);
            // Code 2 picks the side by position. A view centred at x 200, against a root spanning
            // 0 to 1080 and centred at 540, lies to the left and gets the subtraction; the
            // transition's epicenter centre is used instead when it has one.
            case 2: {
                // location holds the view's screen position on entry
                int viewX = location[0];
                int viewCenterX = (view.getWidth() / 2) + viewX;
                // Overwrites location with the root's screen position, which is why viewX is read
                // first.
                sceneRoot.getLocationOnScreen(location);
                Rect epicenter = fadeAndShortSlide.getEpicenter();
                int centerX;
                if (epicenter == null) {
                    int rootX = location[0];
                    centerX = (sceneRoot.getWidth() / 2) + rootX;
                } else {
                    centerX = epicenter.centerX();
                }
                return viewCenterX < centerX ? view.getTranslationX() - fadeAndShortSlide.a(sceneRoot) : view.getTranslationX() + fadeAndShortSlide.a(sceneRoot);
            }
            default:
                return super.getSlideX(fadeAndShortSlide, sceneRoot, view, location);
        }
    }

    @Override
    public float getSlideY(FadeAndShortSlide fadeAndShortSlide, ViewGroup sceneRoot, View view, int[] location) {
        switch (this.mSlideEdge) {
            case 3: {
                float translationY = view.getTranslationY();
                return fadeAndShortSlide.b(sceneRoot) + translationY;
            }
            case 4:
                return view.getTranslationY() - fadeAndShortSlide.b(sceneRoot);
            default:
                return super.getSlideY(fadeAndShortSlide, sceneRoot, view, location);
        }
    }
}
