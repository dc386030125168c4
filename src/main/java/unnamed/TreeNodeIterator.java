/*
 * Walks a doubly linked chain of LinkedEntry nodes from current to last. Direction 0 follows next
 * and any other value follows previous. onRemoved keeps both ends valid when entries are removed
 * during iteration.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeIterator extends RemovalListener implements Iterator {
   public final int direction;
   public LinkedEntry last;
   public LinkedEntry current;

   public TreeNodeIterator(LinkedEntry current, LinkedEntry last, int direction) {
      super();
      this.direction = direction;
      this.last = last;
      this.current = current;
   }

   @Override
   public final void onRemoved(LinkedEntry x) {
      // Removing the only remaining entry ends iteration.
      if (this.last == x && x == this.current) {
         this.current = null;
         this.last = null;
      }

      if (this.last == x) {
         LinkedEntry replacement;
         switch (this.direction) {
            case 0:
               // A removed last moves one step back toward current: to previous on forward walks,
               // to next on backward walks.
               replacement = this.last.previous;
               break;
            default:
               replacement = this.last.next;
               break;
         }

         this.last = replacement;
      }

      if (this.current == x) {
         LinkedEntry end = this.last;
         // A removed current moves to its successor, unless it was the end, in which case
         // iteration stops.
         this.current = this.current != end && end != null ? this.stepFrom(this.current) : null;
      }
   }

   public final LinkedEntry stepFrom(LinkedEntry entry) {
      switch (this.direction) {
         case 0:
            return entry.next;
         default:
            return entry.previous;
      }
   }

   @Override
   public final boolean hasNext() {
      return this.current != null;
   }

   @Override
   public final Object next() {
      LinkedEntry result = this.current;
      LinkedEntry end = this.last;
      // At last, or with a null last, current becomes null, so hasNext is false after this
      // element.
      this.current = result != end && end != null ? this.stepFrom(result) : null;
      return result;
   }
}
