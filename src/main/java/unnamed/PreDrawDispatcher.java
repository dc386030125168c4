/*
 * Pre-draw listener whose mode selects the action. Mode 0 calls k(0) on a CoordinatorLayout, and
 * any other mode finishes a pending view transition for a GhostView. Both paths return true, so
 * the frame is drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {

    public final ViewGroup group;

    public final int mode;

    public PreDrawDispatcher(ViewGroup viewGroup, int mode) {
        this.mode = mode;
        this.group = viewGroup;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.mode) {
            case 0:
                ViewGroup viewGroup = this.group;
                ((CoordinatorLayout) viewGroup).k(0);
                return true;
            default:
                GhostView ghostView = (GhostView) this.group;
                ghostView.postInvalidateOnAnimation();
                ViewGroup parent = ghostView.parentView;
                // The transition is ended only once: parent and ghostChild are cleared afterwards,
                // so later pre-draw passes only invalidate the ghost view.
                if (parent != null) {
                    View child = ghostView.ghostChild;
                    if (child != null) {
                        parent.endViewTransition(child);
                        ghostView.parentView.postInvalidateOnAnimation();
                        ghostView.parentView = null;
                        ghostView.ghostChild = null;
                    }
                }
                return true;
        }
    }

}
