/*
 * Combines two failable int predicates into one. The mode chooses which of the interface's two
 * static combining helpers runs. Both predicates and the tested value go to whichever helper is
 * chosen.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class PredicateCombiner implements FailableIntPredicate {
   public final int mode;
   public final FailableIntPredicate first;
   public final FailableIntPredicate second;

   public PredicateCombiner(final FailableIntPredicate first, final FailableIntPredicate second, final int mode) {
      super();
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean test(final int value) {
      var mode = this.mode;
      FailableIntPredicate second = this.second;
      FailableIntPredicate first = this.first;
      // the mode picks which of the two combinations of both predicates is evaluated
      switch (mode) {
         case 0:
            return FailableIntPredicate.b(first, second, value);
         // Every mode except 0 lands here, so mode 1 and mode -1, for example, behave the same.
         default:
            return FailableIntPredicate.a(first, second, value);
      }
   }
}
