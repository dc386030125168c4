/*
 * An abstract Drawable base with static helpers that compute a shadow edge size from a diameter
 * and an elevation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {
   public static final double COS_45_DEG = Math.cos(Math.toRadians(45.0D));

   public static float computeShadowEdge(float diameter, float elevation, boolean addPadding) {
      // Padding adds (1 - cos 45°) times elevation, about 0.293 times elevation. With diameter 4
      // and elevation 10 the result is about 6.93.
      return addPadding ? (float)((1.0D - COS_45_DEG) * (double)elevation + diameter) : diameter;
   }

   public static float computeShadowEdgeScaled(float diameter, float elevation, boolean addPadding) {
      if (addPadding) {
         // Uses the same padding term on 1.5 times the diameter. With diameter 4 and elevation 10
         // the result is about 8.93.
         return (float)((1.0D - COS_45_DEG) * (double)elevation + diameter * 1.5F);
      }

      return diameter * 1.5F;
   }
}
