package unnamed;

// ScrollVisibilityListener as it stood before its mode 0 was taken out: mode 0 is an ad SDK's own
// ad-view visibility listener (that SDK is not in the build); mode 1 stands in ScrollVisibilityListener. Out of the build.

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;

/**
 * Runs on every scroll change, so each branch must stay cheap.
 */
public final class DetachedScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onScrollChanged() {
        int n = this.mode;
        Object object = this.target;
        switch (n) {
            case 0: {
                ApsAdViewBase apsAdViewBase = (ApsAdViewBase) object;
                int n2 = ApsAdViewBase.a;
                // Mode 0 rechecks the ad view's visibility on every scroll.
                apsAdViewBase.verifyIsVisible();
                return;
            }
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

    public DetachedScrollVisibilityListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }
}
