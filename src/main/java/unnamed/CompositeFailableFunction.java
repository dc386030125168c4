/*
 * Wraps two FailableFunction instances and, on each apply, passes both together with the input to
 * a static helper of FailableFunction: mode 0 uses c, and any other mode uses d.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableFunction;

public final class CompositeFailableFunction implements FailableFunction {
   public final int mode;
   public final FailableFunction first;
   public final FailableFunction second;

   public CompositeFailableFunction(FailableFunction first, FailableFunction second, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object apply(Object input) {
      int mode = this.mode;
      FailableFunction second = this.second;
      FailableFunction first = this.first;
      switch(mode) {
      case 0:
         return FailableFunction.c(first, second, input);
      default:
         return FailableFunction.d(first, second, input);
      }
   }
}
