/*
 * Tracks menu providers and any lifecycle observer attached for each, calling onInvalidate after a
 * provider is removed.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {
   public final Runnable onInvalidate;
   public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
   public final HashMap providerEntries = new HashMap();

   public MenuHostHelper(Runnable onInvalidate) {
      this.onInvalidate = onInvalidate;
   }

   public final void removeMenuProvider(MenuProviderItem provider) {
      this.menuProviders.remove(provider);
      // Both the list and the map drop the provider, and its observer is detached from the
      // lifecycle it was added to. onInvalidate runs even when the provider was unknown.
      LifecycleContainer container = (LifecycleContainer)this.providerEntries.remove(provider);
      if (container != null) {
         container.lifecycle.removeObserver(container.observer);
         container.observer = null;
      }

      this.onInvalidate.run();
   }
}
