/*
 * Keeps the class's own copies of Optional2's two double arrays, each made once when the class
 * loads.
 */
package unnamed;

public abstract class SamplingTables {
  public static final double[] primaryTable = (double[])Optional2.primaryValues.clone();
  public static final double[] secondaryTable = (double[])Optional2.secondaryValues.clone();
}
