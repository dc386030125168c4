/*
 * Sets all four sides of the given Rect to one inset and returns true, ignoring the other
 * arguments. An inset of 8 gives 8 on every side.
 */
package unnamed;

import android.graphics.Rect;

import kotlin.jvm.functions.Function5;

public final class RectInsetsSetter implements Function5 {
   public final int inset;

   public RectInsetsSetter(int inset) {
      this.inset = inset;
   }

   @Override
   public final Object invoke(Object decoration, Object rect, Object parent, Object position, Object index) {
      // The second argument must be a Rect, or the cast throws.
      Rect outRect = (Rect) rect;
      int inset = this.inset;
      outRect.top = inset;
      outRect.bottom = inset;
      outRect.left = inset;
      outRect.right = inset;
      return Boolean.TRUE;
   }
}
