/*
 * Snaps a RecyclerView so that the child whose center lies nearest the container's center gets
 * centered along the scroll axis. attachToRecyclerView moves the helper between views: it unhooks
 * the scroll and fling listeners from the old view, hooks them onto the new one and snaps at once.
 * A snap runs findSnapView to pick the nearest child and calculateDistanceToFinalSnap to measure
 * its offset, then passes that offset to the view's p0. Orientation helpers are created lazily and
 * cached per layout manager.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CenterSnapHelper extends jz7 {

    public RecyclerView recyclerView;

    public final IdleScrollListener scrollListener = new IdleScrollListener(this);

    public l37 verticalHelper;

    public l37 horizontalHelper;

    /**
     * The child center is helper.e plus half of helper.c, and the container center is helper.k
     * plus half of helper.l. Example: e 100 and c 200 give 200, while k 0 and l 1000 give 500, so
     * the result is -300. A positive result means the child center lies past the container center.
     */
    public static int distanceToCenter(View targetView, m37 helper) {
        int childCenter = helper.e(targetView)
                + helper.c(targetView) / 2;
        int containerCenter = helper.k() + helper.l() / 2;
        return childCenter - containerCenter;
    }

    /**
     * Returns null when no children are attached. The comparison is strict, so on a tie the
     * earlier child in layout order wins.
     */
    public static View findCenterView(androidx.recyclerview.widget.f layoutManager, m37 helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int containerCenter = helper.k() + helper.l() / 2;
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.e(child)
                    + (helper.c(child) / 2);
            int absDistance = Math.abs(childCenter - containerCenter);

            /** if child center is closer than previous closest, set it as closest  */
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    public final void attachToRecyclerView(@androidx.annotation.Nullable RecyclerView recyclerView) {
        // Re-attaching the same view, or passing null twice, does nothing.
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        // The old view's listeners are removed before the field is reassigned, so callbacks are
        // not left on the previous view.
        if (this.recyclerView != null) {
            final ArrayList onScrollListeners = this.recyclerView.E0;
            if (onScrollListeners != null) {
                onScrollListeners.remove(scrollListener);
            }
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            // A view holds only one fling listener, so an occupied slot goes to
            // Logger3.rejectState before any listener is added.
            if (recyclerView.getOnFlingListener() != null) {
                Logger3.rejectState("An instance of OnFlingListener already set.");
                return;
            }
            this.recyclerView.k(scrollListener);
            this.recyclerView.setOnFlingListener(this);

            new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // Performs a snap right away on attach instead of waiting for the first scroll event.
            snapToTargetExistingView();
        }
    }

    public final int[] calculateDistanceToFinalSnap(
            @NonNull androidx.recyclerview.widget.f layoutManager, @NonNull View targetView) {
        int[] outDist = new int[2];
        // An axis the layout manager cannot scroll gets 0, so a purely vertical list only produces
        // a vertical offset.
        if (layoutManager.canScrollHorizontally()) {
            outDist[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            outDist[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            outDist[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            outDist[1] = 0;
        }
        return outDist;
    }

    public View findSnapView(androidx.recyclerview.widget.f layoutManager) {
        // Vertical scrolling takes precedence. A layout manager that scrolls neither way yields
        // null, and no snap happens.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    public final m37 getHorizontalHelper(
            @NonNull androidx.recyclerview.widget.f layoutManager) {
        // The cached helper is rebuilt whenever its a field is not the given layout manager, so a
        // new layout manager gets a fresh helper.
        if (horizontalHelper == null || horizontalHelper.a != layoutManager) {
            horizontalHelper = new l37(layoutManager,
                    0);
        }
        return horizontalHelper;
    }

    public final m37 getVerticalHelper(
            @NonNull androidx.recyclerview.widget.f layoutManager) {
        if (verticalHelper == null || verticalHelper.a != layoutManager) {
            verticalHelper = new l37(layoutManager,
                    1);
        }
        return verticalHelper;
    }

    public final void snapToTargetExistingView() {
        // A missing view, layout manager or snap child ends the snap silently. The offset reaches
        // p0 only when it is non-zero, so an already centered child triggers no call.
        if (recyclerView == null) {
            return;
        }
        final androidx.recyclerview.widget.f layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.p0(snapDistance[0], snapDistance[1]);
        }
    }
}
