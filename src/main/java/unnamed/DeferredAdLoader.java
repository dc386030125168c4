/*
 * Defers the real ad load. Each load call counts down the public pending field, and only the call
 * that lands exactly on zero builds a loader from the builder and runs it with the same context
 * and listener.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import kotlin.jvm.functions.Function1;

/**
 * Loads through the loader built by {@code factory} once the pending count drops to zero.
 */
public final class DeferredAdLoader extends BaseAdLoader {
    public final AdManagerAdRequest.Builder builder;
    public final Function1 factory;
    /**
     * Starts at 0 unless assigned, so a load call made before it is set to a positive count moves
     * it to -1 and delegates nothing.
     */
    public int pending;

    public DeferredAdLoader(LifecycleOwner viewLifecycleOwner,
                            AdManagerAdRequest.Builder builder,
                            Function1 factory) {
        super(viewLifecycleOwner, false);
        viewLifecycleOwner.getClass();
        builder.getClass();
        factory.getClass();
        this.builder = builder;
        this.factory = factory;
    }

    @Override
    public final void load(Context context, AdListenerHolder listener) {
        context.getClass();
        // Decrementing before the check means a count of 2 lets the second call through: 2 becomes
        // 1 (skipped), then 1 becomes 0 (loads).
        --pending;
        if (pending == 0) {
            ((BaseAdLoader) this.factory.invoke(this.builder)).load(context, listener);
        }
    }
}
