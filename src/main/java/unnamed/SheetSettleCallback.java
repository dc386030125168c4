/*
 * Bottom sheet callback that runs a deferred task on every slide and every state change, and drops
 * a global layout listener once the sheet settles.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetSettleCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View view;
    public final ViewLayoutListener layoutListener;
    public final DeferredTask callback;
    
    public SheetSettleCallback(final View view, final ViewLayoutListener layoutListener, final DeferredTask callback) {
        this.view = view;
        this.layoutListener = layoutListener;
        this.callback = callback;
    }
    
    @Override
    public void onSlide(final View view, final float n) {
        this.callback.invoke();
    }
    
    @Override
    public void onStateChanged(final View view, final int n) {
        // In BottomSheetBehavior, 3 and 4 are STATE_EXPANDED and STATE_COLLAPSED; every other
        // state, hidden and half-expanded included, keeps the listener.
        switch (n) {
            case 0: 
            case 1: 
            case 2: {
                break;
            }
            case 3:
            case 4: {
                // Settled states no longer need the layout listener
                final ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
                // Removing a listener from a dead ViewTreeObserver throws IllegalStateException,
                // so a dead one is left alone.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
                }
                break;
            }
        }
        this.callback.invoke();
    }
}
