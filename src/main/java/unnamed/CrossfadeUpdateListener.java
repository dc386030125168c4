/*
 * On each animation update, passes the animator's current fraction, with the two views, to the
 * TabIndicatorAnimator. This keeps the indicator update in step with the animation's progress from
 * fromView to toView.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class CrossfadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public CrossfadeUpdateListener(TabIndicatorAnimator transition, View view, View view2) {
        this.transition = transition;
        this.fromView = view;
        this.toView = view2;
    }

    public final TabIndicatorAnimator transition;
    public final View fromView;
    public final View toView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.transition.updateIndicatorForOffset(this.fromView, this.toView, valueAnimator.getAnimatedFraction());
    }
}
