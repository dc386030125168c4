/*
 * Holds two constant PriceBuckets tables, each built from a fixed array of ClampedRange entries:
 * four for the small table and two for the large one.
 */
package unnamed;

public abstract class ThresholdTables {
    public static final PriceBuckets smallBuckets = new PriceBuckets(new ClampedRange[]{new ClampedRange(0, 300, 1), new ClampedRange(300, 800, 5), new ClampedRange(800, 2000, 50), new ClampedRange(2000, 3500, 100)});
    public static final PriceBuckets largeBuckets = new PriceBuckets(new ClampedRange[]{new ClampedRange(0, 3500, 5), new ClampedRange(3500, 6000, 100)});
}
