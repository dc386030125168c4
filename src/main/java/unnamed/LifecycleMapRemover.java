/*
 * On destroy, removes its key from the registry's first map, which is cast to HashMap; start and
 * stop are ignored.
 */
package unnamed;

import java.util.HashMap;

public final class LifecycleMapRemover implements LifecycleListener {
   public final RequestManagerRetriever registry;
   public final EventCallback2 key;

   public LifecycleMapRemover(RequestManagerRetriever registry, EventCallback2 key) {
      this.registry = registry;
      this.key = key;
   }

   /**
    * Removing the entry here stops the map from keeping the key after the lifecycle ends.
    */
   @Override
   public final void onDestroy() {
      ((HashMap)this.registry.first).remove(this.key);
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }
}
