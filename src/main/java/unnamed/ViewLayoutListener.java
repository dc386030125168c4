package unnamed;

import android.view.ViewTreeObserver;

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
        // The target is a DeferredTask (a mismatched target throws ClassCastException). R8 merged
        // the APS SDK's own ad-view layout listener in as kind 0; the app builds only this kind,
        // and the APS view is the SDK's, which the build does not hold.
        switch (i) {
            default:
                ((DeferredTask) obj).invoke();
                return;
        }
    }
}
