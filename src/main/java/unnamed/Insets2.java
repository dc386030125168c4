/*
 * Mutable holder for four edge sizes, one int per side.
 */
package unnamed;

public final class Insets2 {
   public int bottom;
   public int left;
   public int right;
   public int top;
}
