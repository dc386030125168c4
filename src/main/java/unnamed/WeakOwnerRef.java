/*
 * Holds a RefTarget only weakly, so it does not keep that object alive, next to a mutable index
 * and attached flag; owner.get() returns null once the target is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakOwnerRef {
   public boolean attached;
   public int index;
   public final WeakReference owner;

   public WeakOwnerRef(int index, RefTarget owner) {
      this.owner = new WeakReference(owner);
      this.index = index;
   }
}
