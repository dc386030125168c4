/*
 * Adds a fixed double weight to the argument handed up to ArgumentBase.
 */
package unnamed;

public final class WeightedNode extends ArgumentBase {
   public final double weight;

   public WeightedNode(JsonReader3 argument, double weight) {
      super(argument);
      this.weight = weight;
   }
}
