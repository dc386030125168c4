/*
 * Merges saved-state bundles for a set of state handles kept in a lazily created holder.
 * consumeRestoredState takes the bundle the registry holds under the SavedStateHandlesProvider
 * key, merges it over any earlier restored state and sets dirty, so repeat calls do nothing.
 * saveState builds a fresh bundle from the restored state plus each handle's non-empty bundle,
 * then clears dirty so the next consumeRestoredState reads the registry again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.Pair;

public final class SavedStateController2 implements SavedStateOwner {
    /**
     * True from a restore until the next saveState; while it is true, consumeRestoredState returns
     * at once.
     */
    public boolean dirty;
    public Bundle restoredState;
    public final SavedStateRegistry registry;
    public final SafeLazy providerLazy;

    public SavedStateController2(SavedStateRegistry savedStateRegistry, final SavedStateRegistryOwner savedStateRegistryOwner) {
        super();
        savedStateRegistry.getClass();
        this.registry = savedStateRegistry;
        // The holder of state handles is built on the first getValue, using the owner passed here.
        this.providerLazy = LazyKt__LazyJVMKt.a(new IndexedLambda(savedStateRegistryOwner, 24));
    }

    @Override
    public final Bundle saveState() {
        EmptyMap.INSTANCE.getClass();
        final Bundle bundleOf = CommonUtils2.bundleOf(Arrays.copyOf(new Pair[0], 0));
        final Bundle restoredState = this.restoredState;
        if (restoredState != null) {
            // Restored entries are copied in first, so a handle's fresh bundle under the same key
            // replaces them.
            bundleOf.putAll(restoredState);
        }
        // Each handle's non-empty state is stored under its key.
        for (final Map.Entry entry : (Set<Map.Entry>) ((SavedStateHandlesHolder)this.providerLazy.getValue()).map.entrySet()) {
            final String s = (String)entry.getKey();
            final Bundle saveState = ((BundleProvider) ((StateHandle) entry.getValue()).impl.provider).saveState();
            // Empty bundles are skipped, so a handle with nothing to save adds no key and any
            // restored entry under that key is kept.
            if (!saveState.isEmpty()) {
                s.getClass();
                bundleOf.putBundle(s, saveState);
            }
        }
        this.dirty = false;
        return bundleOf;
    }

    public final void consumeRestoredState() {
        if (this.dirty) {
            return;
        }
        final Bundle consumeRestoredStateForKey = this.registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
        EmptyMap.INSTANCE.getClass();
        final Bundle bundleOf = CommonUtils2.bundleOf(Arrays.copyOf(new Pair[0], 0));
        final Bundle restoredState = this.restoredState;
        if (restoredState != null) {
            bundleOf.putAll(restoredState);
        }
        if (consumeRestoredStateForKey != null) {
            // Registry entries are added after the earlier restored state, so they win on keys the
            // two share.
            bundleOf.putAll(consumeRestoredStateForKey);
        }
        this.restoredState = bundleOf;
        this.dirty = true;
        // Reading the lazy value here makes sure the holder of handles exists once restored state
        // is in place.
        final SavedStateHandlesHolder savedStateHandlesHolder = (SavedStateHandlesHolder)this.providerLazy.getValue();
    }
}
