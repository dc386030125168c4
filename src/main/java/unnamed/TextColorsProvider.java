package unnamed;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class TextColorsProvider implements Function0 {
   public final int action;
   public final LoyaltyPointsCardViewHolder holder;

   public TextColorsProvider(LoyaltyPointsCardViewHolder holder, int action) {
      this.action = action;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      int action = this.action;
      LoyaltyPointsCardViewHolder holder = this.holder;
      // Action 0 reads the your-points label and any other value the points label. Colors are read
      // at each invoke.
      switch(action) {
      case 0:
         return ((TextView)holder.binding.loyaltyProgramYourPoints).getTextColors();
      default:
         return ((TextView)holder.binding.loyaltyProgramPoints).getTextColors();
      }
   }
}
