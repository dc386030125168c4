/*
 * Animates an expandable text view's height change over 300 ms. On each frame it sets the target
 * view's layout height to a value interpolated between the start and end heights. It also caps the
 * text's maximum height at that value minus the text view's spare height.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView;

public final class ExpandAnimation extends Animation {

   public final ExpandableTextView textView;
   public final ExpandableTextView targetView;
   public final int startHeight;
   public final int endHeight;

   public ExpandAnimation(ExpandableTextView textView,
                          ExpandableTextView targetView,
                          int startHeight,
                          int endHeight) {
      this.textView = textView;
      this.targetView = targetView;
      this.startHeight = startHeight;
      this.endHeight = endHeight;
      this.setDuration(300L);
   }

   @Override
   public final void applyTransformation(float interpolatedTime, Transformation t) {
      // The height moves linearly with interpolated time and is truncated by the cast, so a start
      // of 100, an end of 300 and a time of 0.5 give 200.
      final int newHeight =
         (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
      textView.expandableText.setMaxHeight(newHeight - textView.spareHeight);
      targetView.getLayoutParams().height = newHeight;
      // Changing the layout params alone doesn't resize the view, so a new layout pass is
      // requested on every frame.
      targetView.requestLayout();
   }
}
