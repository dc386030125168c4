/*
 * One update listener class serves several animations. The mode passed at construction decides how
 * each frame's value is read and which target receives it. The target is kept as Object and cast
 * per mode, so the mode and the target's type must match, or the first frame throws
 * ClassCastException. Modes also cast the animated value to Float or Integer, so the animator must
 * produce that type.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Mode 0 drives a bottom sheet's shape interpolation. A sheet without a shape
                // drawable ignores the update.
                float interpolation = (Float) valueAnimator.getAnimatedValue();
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                if (behavior.materialShapeDrawable != null) {
                    behavior.materialShapeDrawable.setInterpolation(interpolation);
                    break;
                }
                break;
            case 1:
                ((CollapsingToolbarLayout) target).setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()));
                break;
            case 2:
                // Mode 2 turns a 0..1 fraction into an 8-bit alpha, truncating it: 0.5 gives
                // 127.5, which becomes 127. The same alpha goes to both thumb and track, then the
                // host view is invalidated so it redraws.
                int alpha = (int) ((Float) valueAnimator.getAnimatedValue() * 255.0F);
                FastScrollIndicator indicator = (FastScrollIndicator) target;
                indicator.thumbDrawable.setAlpha(alpha);
                indicator.trackDrawable.setAlpha(alpha);
                indicator.hostView.invalidate();
                break;
            case 3:
                ((AnimatedFractionTarget) target).fraction = valueAnimator.getAnimatedFraction();
                break;
            case 4:
                ((AnimatedDrawable) target).invalidateSelf();
                break;
            case 5:
                // Mode 5 scrolls the tab strip horizontally to the animated x offset and keeps y
                // at 0.
                int scrollX = (Integer) valueAnimator.getAnimatedValue();
                TabLayout tabLayout = (TabLayout) target;
                tabLayout.scrollTo(scrollX, 0);
                break;
            case 6:
                ((TextInputLayout) target).collapsingTextHelper.setExpansionFraction(((Float) valueAnimator.getAnimatedValue()));
                break;
            default:
                // Any mode outside 0 to 6 scales a text view by the same factor on both axes.
                float scale = (Float) valueAnimator.getAnimatedValue();
                TextView textView = (TextView) target;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
        }
    }
}
