/*
 * Piecewise rational cumulative curve and its derivative, with the two branches joining at
 * (center, center). A slope of 1 gives y = x.
 */
package unnamed;

public final class SkewedDistribution extends StreamFetcher {
   public double center;
   public double slope;

   @Override
   public final double cumulative(double x) {
      double center = this.center;
      double slope = this.slope;
      // With 0 < center < 1 the curve gives 0 at x = 0, center at x = center and 1 at x = 1.
      // Example: center 0.5, slope 2, x 0.25 gives 0.125 / 0.75 ≈ 0.167.
      return x < center ? center * x / (x + (center - x) * slope) : 1.0 + (x - 1.0) * (1.0 - center) / (1.0 - x - (center - x) * slope);
   }

   @Override
   public final double density(double x) {
      double center = this.center;
      double slope = this.slope;
      if (x < center) {
         double denominator = x + (center - x) * slope;
         return slope * center * center / (denominator * denominator);
      } else {
         double offset = center - 1.0;
         double denominator = (center - x) * -slope - x + 1.0;
         return offset * slope * offset / (denominator * denominator);
      }
   }

   public SkewedDistribution(int mode) {
      super(mode);
   }
}
