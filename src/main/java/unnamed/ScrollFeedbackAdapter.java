/*
 * Adapts the ScrollListener interface to the platform ScrollFeedbackProvider created for one
 * NestedScrollView, forwarding progress and limit events with their arguments unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackAdapter implements ScrollListener {

    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackAdapter(NestedScrollView scrollable) {
        // One provider is created per adapter and bound to this scroll view.
        this.provider = ScrollFeedbackProvider.createProvider(scrollable);
    }

    @Override
    public final void onScrollProgress(int inputDeviceId, int source,
                                        int axis, int deltaInPixels) {
        this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }

    @Override
    public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
        this.provider.onScrollLimit(inputDeviceId, source, axis, isStart);
    }
}
