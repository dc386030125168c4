/*
 * Produces sequential string ids. nextId advances a counter and rebuilds currentId from an
 * optional prefix followed by the counter value, and checkIdGenerated guards readers that need an
 * id to exist. The first call starts at lastId, and each later call adds step.
 */
package unnamed;

public final class IdGenerator {
   // Integer.MIN_VALUE in lastValue means no id has been generated yet.
   public String currentId;
   /**
    * The starting value used by the first nextId call.
    */
   public final int lastId;
   public int lastValue;
   public final String prefix;
   public final int step;

   /**
    * A prefixValue of Integer.MIN_VALUE means no prefix. Any other value is turned into the prefix
    * by Helpers.prefixWithInt with "/".
    */
   public IdGenerator(int prefixValue, int lastId, int step) {
      String prefixText;
      if(prefixValue != Integer.MIN_VALUE) {
         StringBuilder builder = new StringBuilder();
         builder.append(Helpers.prefixWithInt(prefixValue, "/"));
         prefixText = builder.toString();
      } else {
         prefixText = "";
      }

      this.prefix = prefixText;
      this.lastValue = Integer.MIN_VALUE;
      this.lastId = lastId;
      this.step = step;
      this.currentId = "";
   }

   public IdGenerator(int lastId, int step) {
      this(Integer.MIN_VALUE, lastId, step);
   }

   /**
    * With the two-argument constructor, lastId 10 and step 5, successive calls set currentId to
    * "10", "15" and "20".
    */
   public final void nextId() {
      int value = this.lastValue;
      if(value == Integer.MIN_VALUE) {
         value = this.lastId;
      } else {
         value += this.step;
      }

      this.lastValue = value;
      StringBuilder builder = new StringBuilder();
      builder.append(this.prefix);
      builder.append(this.lastValue);
      this.currentId = builder.toString();
   }

   public final void checkIdGenerated() {
      if(this.lastValue == Integer.MIN_VALUE) {
         // Logger4.v throws IllegalStateException: ids are read only after nextId.
         Logger4.v("generateNewId() must be called before retrieving ids.");
      }

   }
}
