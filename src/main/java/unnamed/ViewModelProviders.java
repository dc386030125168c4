/*
 * Builds a ph5 from a lifecycle owner and that owner's ViewModelStore. The owner must also
 * implement ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
public abstract class ViewModelProviders {
    public static ph5 createViewModelProvider(LifecycleOwner $this$createViewModelProvider) {
        return new ph5($this$createViewModelProvider, ((ViewModelStoreOwner) $this$createViewModelProvider).getViewModelStore());
    }
}
