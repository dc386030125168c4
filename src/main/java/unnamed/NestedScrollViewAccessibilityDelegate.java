/*
 * Presents a NestedScrollView to accessibility services as a ScrollView. Events report its scroll
 * position and range, node info lists the scroll actions possible from the current position, and
 * scroll actions move it by one visible page with smooth scrolling. Every method casts host to
 * NestedScrollView, so the delegate must be set only on one.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView nsv = (NestedScrollView) host;
        event.setClassName(ScrollView.class.getName());
        event.setScrollable(nsv.getScrollRange() > 0);
        event.setScrollX(nsv.getScrollX());
        event.setScrollY(nsv.getScrollY());
        event.setMaxScrollX(nsv.getScrollX());
        event.setMaxScrollY(nsv.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        // The wrapped delegate fills the platform node info first; the class name and scroll
        // actions are added on top.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        NestedScrollView nsv = (NestedScrollView) host;
        info.setClassName(ScrollView.class.getName());
        if (!nsv.isEnabled()) {
            return;
        }
        int scrollRange = nsv.getScrollRange();
        if (scrollRange > 0) {
            info.setScrollable(true);
            // Backward and up are offered only when scrolled below the top, forward and down only
            // before the end of the range.
            if (nsv.getScrollY() > 0) {
                info.addAction(NodeAction.SCROLL_BACKWARD);
                info.addAction(NodeAction.SCROLL_UP);
            }
            if (nsv.getScrollY() < scrollRange) {
                info.addAction(NodeAction.SCROLL_FORWARD);
                info.addAction(NodeAction.SCROLL_DOWN);
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Actions the base delegate handles win; only unhandled ones reach the scroll code.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        NestedScrollView nsv = (NestedScrollView) host;
        if (!nsv.isEnabled()) {
            return false;
        }
        int height = nsv.getHeight();
        Rect nsvRect = new Rect();
        // The visible height replaces the full height only when the view is untransformed and
        // partly on screen, so a page follows what is visible.
        if (nsv.getMatrix().isIdentity() && nsv.getGlobalVisibleRect(nsvRect)) {
            height = nsvRect.height();
        }
        // Forward and scroll-down share the forward code below; backward and scroll-up page back;
        // any other action returns false.
        if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || action == android.R.id.accessibilityActionScrollUp) { // 16908344
                int pageHeight = (height - nsv.getPaddingBottom()) - nsv.getPaddingTop();
                // Example: visible height 1000 with 50 padding at top and bottom gives a 900 page;
                // from scrollY 300 it scrolls to max(-600, 0) = 0 and returns true, and at 0 it
                // returns false.
                int max = Math.max(nsv.getScrollY() - pageHeight, 0);
                if (max != nsv.getScrollY()) {
                    nsv.smoothScrollTo(0, max, true);
                    return true;
                }
                return false;
            }
            if (action != android.R.id.accessibilityActionScrollDown) { // 16908346
                return false;
            }
        }
        int pageHeight = (height - nsv.getPaddingBottom()) - nsv.getPaddingTop();
        // From scrollY 300 with range 1000, the same 900 page clamps to 1000.
        int min = Math.min(nsv.getScrollY() + pageHeight, nsv.getScrollRange());
        if (min != nsv.getScrollY()) {
            nsv.smoothScrollTo(0, min, true);
            return true;
        }
        return false;
    }
}
