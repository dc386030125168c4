/*
 * Interpolator that delegates velocity and interpolation to whichever motion interpolator is
 * current. configure selects the motion profile and sets it up for a move between two positions.
 */
package unnamed;

public final class ScrollAnimationInterpolator extends FloatInterpolator {

   public MotionProfileInterpolator profile;

   public SecondaryMotionEngine secondaryEngine;

   /**
    * Must be set, for example by configure, before getVelocity or getInterpolation is called;
    * otherwise those calls throw NullPointerException.
    */
   public MotionInterpolator current;

   @Override
   public final float getVelocity() {
      return this.current.getVelocity();
   }

   @Override
   public final float getInterpolation(float input) {
      return this.current.getInterpolation(input);
   }

   public final void configure(float position, float pos, float maxVel, float maxAcc, float deceleration, float decelerationAcc) {
      MotionProfileInterpolator profile = this.profile;
      this.current = profile;
      profile.startPosition = position;
      boolean boolValue;
      // Moving toward a smaller position marks the profile backwards and passes a negative maximum
      // velocity with a positive distance. For example, moving from 300 to 100 passes -maxVel and
      // 200.
      if (position > pos) {
         boolValue = true;
      } else {
         boolValue = false;
      }

      profile.backwards = boolValue;
      if (boolValue) {
         profile.configure(-maxVel, position - pos, deceleration, decelerationAcc, maxAcc);
      } else {
         profile.configure(maxVel, pos - position, deceleration, decelerationAcc, maxAcc);
      }

   }
}
