/*
 * Pairs a JsonReader3, handed to ArgumentBase, with a fixed integer position.
 */
package unnamed;

public final class PositionedDelegate extends ArgumentBase {
   public final int position;

   public PositionedDelegate(JsonReader3 reader, int position) {
      super(reader);
      this.position = position;
   }
}
