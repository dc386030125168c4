package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs on every scroll change, so each branch must stay cheap. (R8 merged the APS SDK's own ad-view
 * visibility listener in as mode 0; the app builds only the view holder mode, and the APS view is
 * the SDK's, which the build does not hold.)
 */
public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onScrollChanged() {
        int n = this.mode;
        Object object = this.target;
        switch (n) {
            default: {
                BaseViewHolder baseViewHolder = (BaseViewHolder) object;
                long l = System.nanoTime();
                // Nothing is checked or timed until an item is bound. Timing is still logged when
                // no callback is set.
                if (baseViewHolder.item != null) {
                    VisibleItemCallback typedHolder = baseViewHolder.callback;
                    if (typedHolder != null) {
                        View itemView = baseViewHolder.itemView;
                        // The callback's Rect is reused on every scroll instead of being
                        // allocated. getGlobalVisibleRect overwrites it.
                        Rect rect = typedHolder.rect;
                        // hitTest runs only when some part of the view is on screen.
                        if (itemView.getGlobalVisibleRect(rect) ? typedHolder.hitTest(itemView, rect) : false) {
                            typedHolder.handleMessage(baseViewHolder);
                        }
                    }
                    // elapsed time of the visibility check in milliseconds
                    double d = (System.nanoTime() - l) / 1000000.0;
                    Logger2.e("BaseViewHolder", null, new TimingEvent(2, d));
                }
                return;
            }
        }
    }

    public ScrollVisibilityListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }
}
