/*
 * Drives a view's alpha from a float ValueAnimator. Values below zero keep startAlpha, values
 * above threshold give endAlpha, and values from zero up to threshold go to Helpers.scaleAndOffset
 * along with their fraction of threshold.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endAlpha;
    public final float startAlpha;
    public final float threshold;
    public final View view;

    public AlphaFadeListener(View view, float f, float f2, float f3) {
        this.view = view;
        this.startAlpha = f;
        this.endAlpha = f2;
        this.threshold = f3;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float f = this.startAlpha;
        if (!(floatValue < 0.0f)) {
            float f2 = this.threshold;
            float f3 = this.endAlpha;
            if (floatValue > f2) {
                f = f3;
            } else {
                // The fraction is value over threshold, so a threshold of 0.5 and a value of 0.25
                // pass 0.5.
                f = Helpers.scaleAndOffset(f3, f, (floatValue - 0.0f) / (f2 - 0.0f), f);
            }
        }
        this.view.setAlpha(f);
    }
}
