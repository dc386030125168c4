/*
 * Pairs float x positions with int y values and resamples them at new positions. Between two
 * points the y values are blended through ColorEvaluator, and outside the covered range the end
 * values are used. Equality and hashing compare array contents.
 */
package unnamed;

import java.util.Arrays;

public final class InterpolatedCurve {
   public final float[] xs;
   public final int[] ys;

   public InterpolatedCurve(float[] xs, int[] ys) {
      this.xs = xs;
      this.ys = ys;
   }

   /**
    * Overwrites this curve's arrays in place for other.ys.length entries; both of this curve's
    * arrays must be at least that long or an ArrayIndexOutOfBoundsException is thrown.
    */
   public final void copyFrom(InterpolatedCurve other) {
      for(int i = 0; i < other.ys.length; ++i) {
         this.xs[i] = other.xs[i];
         this.ys[i] = other.ys[i];
      }

   }

   public final InterpolatedCurve interpolate(float[] positions) {
      int[] values = new int[positions.length];

      for(int i = 0; i < positions.length; ++i) {
         float position = positions[i];
         float[] xs = this.xs;
         // binarySearch needs xs sorted ascending; a miss returns -(insertion point) - 1, which is
         // undone just below.
         int index = Arrays.binarySearch(xs, position);
         int[] ys = this.ys;
         int value;
         if(index >= 0) {
            value = ys[index];
         } else {
            int insertion = -(index + 1);
            // Positions outside the range are clamped, e.g. with xs {0,1} a position of -2 gives
            // insertion 0 and so ys[0].
            if(insertion == 0) {
               value = ys[0];
            } else if(insertion == ys.length) {
               value = ys[ys.length - 1];
            } else {
               // blend between the two neighbouring points
               int previous = insertion - 1;
               float start = xs[previous];
               // Fraction between the two neighbours, e.g. xs {0,2} and position 0.5 give 0.25.
               value = ColorEvaluator.evaluate((position - start) / (xs[insertion] - start), ys[previous], ys[insertion]);
            }
         }

         values[i] = value;
      }

      return new InterpolatedCurve(positions, values);
   }

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && InterpolatedCurve.class == o.getClass()) {
         InterpolatedCurve other = (InterpolatedCurve)o;
         return !Arrays.equals(this.xs, other.xs)?false:Arrays.equals(this.ys, other.ys);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.xs) * 31 + Arrays.hashCode(this.ys);
   }
}
