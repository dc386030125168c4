/*
 * Builds a debug string about layout measurements lazily, so the text is made only if invoke is
 * called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LayoutOffsetMessage implements Function0 {
   public final int verticalOffset;
   public final int childHeight;
   public final int viewHolderHeight;
   public final float ratio;

   public LayoutOffsetMessage(int verticalOffset, int childHeight, int viewHolderHeight, float ratio) {
      this.verticalOffset = verticalOffset;
      this.childHeight = childHeight;
      this.viewHolderHeight = viewHolderHeight;
      this.ratio = ratio;
   }

   @Override
   public final Object invoke() {
      // For offset 10, child height 200, holder height 50 and ratio 0.25, the result is "vertical
      // offset=10, ch=200, vh=50, r=0.25".
      StringBuilder builder = new StringBuilder();
      builder.append("vertical offset=").append(this.verticalOffset).append(", ch=").append(this.childHeight);
      return builder.append(", vh=").append(this.viewHolderHeight).append(", r=").append(this.ratio).toString();
   }
}
