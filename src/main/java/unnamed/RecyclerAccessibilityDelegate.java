/*
 * Accessibility delegate for a RecyclerView that lets the platform delegate or the superclass act
 * first, then forwards node info, actions and events to a layout manager. Each forwarding step is
 * skipped when recyclerView.S() returns true or no layout manager is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public final AccessibilityDelegateWrapper itemDelegate;

    public RecyclerAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The item delegate is built around this delegate instance.
        this.itemDelegate = new AccessibilityDelegateWrapper(this);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo2(View view, NodeInfo nodeInfo) {
        this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.S() || recyclerView.getLayoutManager() == null) {
            return;
        }
        recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfo(nodeInfo);
    }

    @Override
    public final boolean performAccessibilityAction2(View view, int action, Bundle arguments) {
        // An action the superclass handles is not passed on to the layout manager.
        if (super.performAccessibilityAction2(view, action, arguments)) {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.S() || recyclerView.getLayoutManager() == null) {
            return false;
        }
        return recyclerView.getLayoutManager().performAccessibilityAction(action, arguments);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        // Only events from a RecyclerView are forwarded. S() is checked on the stored
        // RecyclerView, while the layout manager used is the one on the event's view.
        if (!(view instanceof RecyclerView) || this.recyclerView.S()) {
            return;
        }
        RecyclerView eventView = (RecyclerView) view;
        if (eventView.getLayoutManager() == null) {
            return;
        }
        eventView.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
    }
}
