/*
 * Registers an activity-result launcher for a fragment when the pre-attach callback runs. It
 * publishes the launcher through a shared AtomicReference, so holders of that reference can use it
 * once registration has run.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultLauncherInitializer extends PreAttachListener {

    public final ResultCallback callback;

    public final RegistryFunction resultFactory;

    public final AtomicReference resultRef;

    public final Fragment fragment;

    public final ResultContract registry;

    public ActivityResultLauncherInitializer(Fragment fragment, RegistryFunction resultFactory, AtomicReference resultRef, ResultContract registry, ResultCallback callback)
    {
        this.fragment = fragment;
        this.resultFactory = resultFactory;
        this.resultRef = resultRef;
        this.registry = registry;
        this.callback = callback;
    }

    @Override
    public final void onPreAttached()
    {
        Fragment commonfragment = fragment;
        String s = commonfragment.generateActivityResultKey();
        ResultRegistry resultRegistry = (ResultRegistry)resultFactory.apply(null);
        // The key comes from the fragment, and the registry comes from resultFactory applied to
        // null. The fragment, the contract held in the registry field and the callback are then
        // registered under that key.
        ResultLauncher launcher = resultRegistry.register(s, commonfragment, registry, callback);
        resultRef.set(launcher);
    }
}
