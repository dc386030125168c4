/*
 * Pre-draw callback whose kind picks the target. kind 0 forwards to
 * PreDrawObserver.dispatchPreDraw and returns its answer. Any other kind reads a LoadingView's
 * on-screen position into its reusable location array and copies x and y into its LoadingDrawable
 * as offsets.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.fenvetix.theme.view.loading.LoadingDrawable;
import com.fenvetix.theme.view.loading.LoadingView;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object o;

    public PreDrawListener(Object obj, int i) {
        this.kind = i;
        this.o = obj;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        int i = this.kind;
        Object obj = this.o;
        switch (i) {
            case 0:
                return PreDrawObserver.dispatchPreDraw((PreDrawObserver) obj);
            default:
                LoadingView loadingView = (LoadingView) obj;
                int[] iArr = loadingView.location;
                loadingView.getLocationOnScreen(iArr);
                int i2 = iArr[0];
                int i3 = iArr[1];
                LoadingDrawable loadingDrawable = loadingView.loadingDrawable;
                loadingDrawable.offsetX = i2;
                loadingDrawable.offsetY = i3;
                // Returning true lets the pending draw go ahead.
                return true;
        }
    }
}
