/*
 * Restores and saves the state of a SavedStateController, keeping all entries inside one nested
 * bundle key. performRestore must run before the owner's lifecycle reaches STARTED, and only once;
 * it stores the nested bundle in restoredState. performSave merges restoredState with a fresh
 * saveState from each registered provider and writes the result back under the same key.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;

public final class SavedStateController3 {
   public final SavedStateController controller;
   public final SavedStateRegistry registry;

   public SavedStateController3(SavedStateController controller) {
      this.controller = controller;
      this.registry = new SavedStateRegistry(controller);
   }

   public final void performRestore(Bundle bundle) {
      SavedStateController controller = this.controller;
      LifecycleOwner owner = (StateRegistryOwner) controller.attached;
      // When restoreEnabled is false the controller is attached first, so that happens before any
      // restored state is stored.
      if (!controller.restoreEnabled) {
         controller.performAttach();
      }

      // A restore at STARTED or later goes to throwIllegalState, with the current state in the
      // message.
      if (!((LifecycleImpl) owner.getLifecycle()).state.isAtLeast(LifecycleState2.STARTED)) {
         // enc marks a completed restore, so a second call reaches Logger3.fail instead of
         // overwriting restoredState.
         if (!controller.enc) {
            Bundle restored;
            // A null bundle, or one without the key, stores null, and that still counts as
            // restored.
            if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
               restored = AppHelpers.getRequiredBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key");
            } else {
               restored = null;
            }

            controller.restoredState = restored;
            controller.enc = true;
            return;
         }

         Logger3.fail("SavedStateRegistry was already restored.");
         return;
      }

      PlayerListenerAdapter.throwIllegalState(((LifecycleImpl) owner.getLifecycle()).state, "performRestore cannot be called when owner is ");
   }

   public final void performSave(Bundle bundle) {
      bundle.getClass();
      SavedStateController controller = this.controller;
      EmptyStateMap.INSTANCE.getClass();
      Bundle state = CommonUtils2.bundleOf(Arrays.copyOf(new Pair[0], 0));
      Bundle restored = (Bundle) controller.restoredState;
      // Restored entries are copied first, so a provider with the same key replaces its entry. For
      // example, restored {a, b} plus a provider b gives {a, b}, with b taken from the provider.
      if (restored != null) {
         state.putAll(restored);
      }

      // Iteration holds controller.lock, so any code that changes providers under the same lock
      // waits until saving finishes.
      synchronized ((JsonParserA) controller.lock) {
         for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) controller.providers).entrySet()) {
            String key = (String) entry.getKey();
            Bundle providerState = ((SavedStateProvider) entry.getValue()).saveState();
            key.getClass();
            state.putBundle(key, providerState);
         }
         Unit unit = Unit.INSTANCE;
      }

      // An empty result adds nothing, and the outer bundle is left without the key.
      if (!state.isEmpty()) {
         bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
      }

   }
}
