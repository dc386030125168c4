/*
 * Child action holding one onboarding step. Two instances are equal only when they hold the very
 * same step object.
 */
package unnamed;

public final class MissingResidenceState implements ChildAction {
   public final OnboardingStep flow;

   public MissingResidenceState(OnboardingStep flow) {
      // getClass throws NullPointerException on a null step, so hashCode can rely on flow being
      // set.
      flow.getClass();
      this.flow = flow;
   }

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof MissingResidenceState)) {
         return false;
      } else {
         MissingResidenceState other = (MissingResidenceState)o;
         return this.flow == other.flow;
      }
   }

   @Override
   public final int hashCode() {
      return this.flow.hashCode();
   }

   @Override
   public final String toString() {
      return "MissingStateOfResidence(flow=" + this.flow + ")";
   }
}
