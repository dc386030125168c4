/*
 * Builds a log message about a StageDay on demand, with kind choosing the text. Kinds 0 and 1
 * report an unsupported user stage (week 28 with a day below 5, or a week below 28). Kind 2 and
 * any other kind give the same no-stories text. Each message ends with the stage's string form.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StageMessageSupplier implements Function0 {
   public final int kind;
   public final StageDay stage;

   public StageMessageSupplier(StageDay stage, int kind) {
      this.kind = kind;
      this.stage = stage;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      StageDay stage = this.stage;
      switch (kind) {
         case 0:
            return "- user stage is not supported (week = 28, day < 5): " + stage;
         case 1:
            return "- user stage is not supported (week < 28): " + stage;
         case 2:
            return "No stories found for the current stage: " + stage;
         default:
            return "No stories found for the current stage: " + stage;
      }
   }
}
