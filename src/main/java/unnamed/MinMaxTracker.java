/*
 * Stores a pair of ints, optionally swapped, where Integer.MIN_VALUE in either argument leaves
 * that slot unchanged. The raw arguments are always kept in lastFirst and lastSecond, and updated
 * is set on every call.
 */
package unnamed;

public final class MinMaxTracker {
   public boolean reversed;
   public int firstLimit;
   public int secondLimit;
   public int first;
   public int second;
   public boolean updated;
   public int lastFirst;
   public int lastSecond;

   public final void update(int first, int second) {
      this.lastFirst = first;
      this.lastSecond = second;
      this.updated = true;
      // With reversed set, update(5, MIN_VALUE) sets second to 5 and leaves first as it was.
      if (this.reversed) {
         if (second != Integer.MIN_VALUE) {
            this.first = second;
         }

         if (first != Integer.MIN_VALUE) {
            this.second = first;
         }
      } else {
         if (first != Integer.MIN_VALUE) {
            this.first = first;
         }

         if (second != Integer.MIN_VALUE) {
            this.second = second;
         }
      }

   }
}
