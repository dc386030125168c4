/*
 * Tracks whether a view is visible on screen and reports changes. As an attach listener, it
 * registers itself for pre-draw callbacks on attach, and on detach it removes itself and forces a
 * not-visible report if needed. Before each draw, if the source has an identifier the filter does
 * not ignore, checkVisibility runs, at most once per 350 ms. That check measures how much of the
 * view lies inside both its container and the display, and calls the target's callback only when
 * the visible state flips.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityTracker implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final VisibilityFilter filter;
    /**
     * Long.MIN_VALUE means never checked; afterwards the field holds the earliest time the next
     * check may run.
     */
    public long lastCheckTime = Long.MIN_VALUE;
    public final ContentRenderer source;
    public ViewTarget target;

    public ViewVisibilityTracker(VisibilityFilter filter, ContentRenderer contentRenderer) {
        this.filter = filter;
        this.source = contentRenderer;
    }

    public final boolean checkVisibility() {
        boolean visible;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Worked throttle: a check at 1000 stores 1350, so calls at 1200 return at once and a call
        // at 1350 runs.
        if (this.lastCheckTime != Long.MIN_VALUE && elapsedRealtime < this.lastCheckTime) {
            return true;
        }
        // check at most once every 350 ms
        this.lastCheckTime = elapsedRealtime + 350;
        // lastCheckTime is already advanced above, so the throttle window starts even while no
        // target is set.
        ViewTarget viewTarget = this.target;
        if (viewTarget == null) {
            return true;
        }
        View view = viewTarget.view;
        ViewGeometry viewGeometry = viewTarget.geometry;
        Rect rect = viewGeometry.containerRect;
        Rect rect2 = viewGeometry.viewRect;
        Rect rect3 = viewGeometry.screenRect;
        // A hidden window or view, or zero width or height, counts as not visible.
        if (view.getWindowVisibility() != View.VISIBLE || view.getVisibility() != View.VISIBLE || view.getHeight() == 0 || view.getWidth() == 0) {
            visible = false;
        } else {
            ViewGroup container = viewGeometry.getContainer();
            if (container == null) {
                visible = false;
            } else {
                ViewGeometry.computeRect(view, viewGeometry.viewLocation, rect2);
                // A zero area is ruled out here, which also keeps the ratio below from dividing by
                // zero.
                int viewArea = rect2.height() * rect2.width();
                if (viewArea == 0) {
                    visible = false;
                } else {
                    ViewGeometry.computeRect(container, viewGeometry.containerLocation, rect);
                    Resources resources = view.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    // intersect changes rect3 in place, so it is reset to the full display on
                    // every check before being narrowed to display, container and view.
                    rect3.left = 0;
                    rect3.top = 0;
                    rect3.right = displayMetrics.widthPixels;
                    rect3.bottom = displayMetrics.heightPixels;
                    if (!rect3.intersect(rect) || !rect3.intersect(rect2)) {
                        visible = false;
                    } else {
                        float visibleArea = rect3.height() * rect3.width();
                        // visibleArea is a float, so the ratios are not truncated. For a 200 by
                        // 100 view showing a 100 by 100 part, 10000 / 20000 gives 0.5, which
                        // passes a minViewFraction of 0.5. The container ratio counts only when
                        // its threshold is above zero.
                        visible = visibleArea / viewArea >= viewGeometry.minViewFraction || (viewGeometry.minContainerFraction > 0.0f && visibleArea / (rect.height() * rect.width()) >= viewGeometry.minContainerFraction);
                    }
                }
            }
        }
        FlagHolder flagHolder = viewTarget.visibilityState;
        // The callback fires only on a change, so repeated checks with the same result stay
        // silent.
        if (visible != flagHolder.visible) {
            flagHolder.visible = visible;
            viewTarget.onVisibilityChanged.invoke(view, Boolean.valueOf(visible));
        }
        return true;
    }

    @Override
    public final boolean onPreDraw() {
        String identifier = this.source.getIdentifier();
        if (identifier != null && !this.filter.shouldIgnore(identifier)) {
            checkVisibility();
        }
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // isAlive is checked because a dead observer throws on add or remove.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnPreDrawListener(this);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        }
        ViewTarget viewTarget = this.target;
        if (viewTarget != null) {
            FlagHolder flagHolder = viewTarget.visibilityState;
            if (flagHolder.visible) {
                flagHolder.visible = false;
                viewTarget.onVisibilityChanged.invoke(viewTarget.view, Boolean.FALSE);
            }
        }
    }
}
