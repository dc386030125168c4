/*
 * Holds copies of the x and y samples, cloned once at class load.
 */
package unnamed;

public abstract class SplineValues {
   public static final double[] xValues = (double[])Optional2.xSamples.clone();
   public static final double[] yValues = (double[])Optional2.ySamples.clone();
}
