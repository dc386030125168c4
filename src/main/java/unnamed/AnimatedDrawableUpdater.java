/*
 * Drives a spinner drawable from a value animator. On each frame it reads the animated fraction,
 * updates the shared ring state with it, applies that fraction to the drawable and asks the
 * drawable to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedDrawableUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final SpinnerDrawable drawable;
   public final SpinnerRing state;

   public AnimatedDrawableUpdater(final SpinnerDrawable drawable, final SpinnerRing state) {
      super();
      this.drawable = drawable;
      this.state = state;
   }

   @Override
   public final void onAnimationUpdate(final ValueAnimator animator) {
      Object animatedValue = animator.getAnimatedValue();
      // The animator must produce Float values, because any other value type fails this cast.
      float fraction = ((Float)animatedValue).floatValue();
      SpinnerRing state = this.state;
      SpinnerDrawable.updateFraction(fraction, state);
      SpinnerDrawable drawable = this.drawable;
      drawable.applyFraction(fraction, state, false);
      drawable.invalidateSelf();
   }
}
