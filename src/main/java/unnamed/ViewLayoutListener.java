package unnamed;

import android.view.ViewTreeObserver;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public ViewLayoutListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        final int i = this.kind;
        final Object obj = this.target;
        // Kind 0 expects an ApsAdViewBase target, and any other kind expects a DeferredTask. A
        // mismatched pair throws ClassCastException.
        switch (i) {
            case 0:
                int ignored = ApsAdViewBase.a;
                ((ApsAdViewBase) obj).verifyIsVisible();
                return;
            default:
                ((DeferredTask) obj).invoke();
                return;
        }
    }
}
