/*
 * Builds fade animators for a view: each one runs a plain 0 to 1 value and leaves the alpha work
 * to a new AlphaUpdateListener and FadeEndListener attached to it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeTransition implements TransitionFactory {
   @Override
   public Animator createAppear(ViewGroup group, View view) {
      float targetAlpha;
      // A view already at alpha 0 fades in to full opacity; otherwise its current alpha becomes
      // the target, so a view at 0.6 fades from 0 to 0.6.
      if(view.getAlpha() == 0.0F) {
         targetAlpha = 1.0F;
      } else {
         targetAlpha = view.getAlpha();
      }

      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      animator.addUpdateListener(new AlphaUpdateListener(view, 0.0F, targetAlpha, 0.35F, 1.0F));
      animator.addListener(new FadeEndListener(view, 1, targetAlpha));
      return animator;
   }

   @Override
   public Animator createDisappear(ViewGroup group, View view) {
      float startAlpha;
      if(view.getAlpha() == 0.0F) {
         startAlpha = 1.0F;
      } else {
         startAlpha = view.getAlpha();
      }

      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      animator.addUpdateListener(new AlphaUpdateListener(view, startAlpha, 0.0F, 0.0F, 0.35F));
      animator.addListener(new FadeEndListener(view, 1, startAlpha));
      return animator;
   }
}
