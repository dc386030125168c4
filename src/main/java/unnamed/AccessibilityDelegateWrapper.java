/*
 * Adapts accessibility callbacks for two kinds of owner, and the mode set in each constructor
 * picks which one. In mode 2 the owner is a RecyclerAccessibilityDelegate and delegates is a
 * WeakHashMap from views to per-view AccessibilityDelegateBase instances. Each callback looks up
 * the view and forwards to the mapped delegate when there is one, otherwise it falls back to the
 * base class or originalDelegate; node info and actions also pass through the RecyclerView's
 * layout manager. In modes 0 and 1 the owner is an ActionMenuItemView and delegates holds a
 * MenuItemInfo, which only changes node info by supplying its content description.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class AccessibilityDelegateWrapper
        extends AccessibilityDelegateBase {
    /**
     * 0 and 1 come from the menu item constructors and 2 from the RecyclerView one. In most
     * overrides any value other than 2 takes the default branch, but
     * onInitializeAccessibilityNodeInfo handles 0 and 1 explicitly and sends every other value
     * down the RecyclerView path.
     */
    public final int mode;
    /**
     * Its type depends on mode: a WeakHashMap keyed by View in mode 2, a MenuItemInfo in modes 0
     * and 1, so every cast below must match the mode. The weak keys let the map drop an entry once
     * its view is no longer strongly reachable.
     */
    public final Object delegates;
    /**
     * Also depends on mode: a RecyclerAccessibilityDelegate in mode 2 and an ActionMenuItemView
     * otherwise.
     */
    public final Object owner;

    /**
     * The map starts empty, so until entries are added every mode-2 callback takes its fallback
     * path.
     */
    public AccessibilityDelegateWrapper(RecyclerAccessibilityDelegate recyclerAccessibilityDelegate) {

        this.mode = 2;
        this.delegates = new WeakHashMap();
        this.owner = recyclerAccessibilityDelegate;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {

        switch (mode) {
            default: {
                return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
            }
            case 2:
        }

        // A view without an entry is answered by originalDelegate here, while most other callbacks
        // fall back to the base class.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) view);
        if (delegate != null)
            return delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);

        return this.originalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public NodeProvider getAccessibilityNodeProvider(View view) {

        switch (mode) {
            default: {
                return super.getAccessibilityNodeProvider(view);
            }
            case 2:
        }
        // Unlike event dispatch above, the fallback for an unmapped view is the base
        // implementation.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) view);
        if (delegate != null) {
            return delegate.getAccessibilityNodeProvider(view);
        }
        return super.getAccessibilityNodeProvider(view);
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {

        switch (mode) {
            default: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
            }
            case 2:
        }
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) view);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
            return;
        }
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo nodeInfo) {

        switch (mode) {
            default: {
                // Here the default branch covers mode 2, because 0 and 1 are the explicit cases.
                // The layout manager fills the item's node info first, and then the per-view
                // delegate or originalDelegate runs on the same node, after it.
                AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
                RecyclerView recyclerView = ((RecyclerAccessibilityDelegate) this.owner).recyclerView;
                // When S() returns true or no layout manager is set, the layout manager step and
                // the map lookup are both skipped, and only originalDelegate runs on the raw
                // AccessibilityNodeInfo.
                if (!recyclerView.S() && recyclerView.getLayoutManager() != null) {
                    recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, nodeInfo);
                    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) view);
                    if (delegate != null) {
                        delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                        return;
                    }
                    this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                    return;
                }
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                return;
            }
            case 0:
            case 1:
        }
        // The wrapped delegate fills the node first, so the content description set below is the
        // last write. Example: if MenuItemInfo returns null the view's own description is used,
        // and if it returns a value, that value is used instead.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.owner;

        CharSequence contentDescription = ((MenuItemInfo) this.delegates).getContentDescription();
        if (contentDescription == null) {
            contentDescription = actionMenuItemView.getContentDescription();
        }
        nodeInfo.setContentDescription(contentDescription);

    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {

        switch (mode) {
            default: {
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
            }
            case 2:
        }
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) view);
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
            return;
        }
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {

        switch (mode) {
            default: {
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            }
            case 2:
        }

        // The lookup uses the parent viewGroup rather than the child that raised the event, so the
        // delegate mapped for the container decides whether the event propagates.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) viewGroup);
        if (delegate != null)
            return delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        return this.originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);


    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {

        boolean handled;
        switch (mode) {
            default: {
                return super.performAccessibilityAction(view, action, bundle);
            }
            case 2:
        }
        // The action goes first to the view's mapped delegate, or to the base class when there is
        // none. Only if that returns false does the layout manager try
        // performAccessibilityActionForItem. Example: a delegate returning true stops the chain
        // and the method returns true.
        RecyclerAccessibilityDelegate recyclerAccessibilityDelegate = (RecyclerAccessibilityDelegate) this.owner;
        RecyclerView recyclerView = recyclerAccessibilityDelegate.recyclerView;
        if (!recyclerView.S() && recyclerView.getLayoutManager() != null) {
            AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) view);
            if (delegate != null) {
                handled = delegate.performAccessibilityAction(view, action, bundle);
            } else {
                handled = super.performAccessibilityAction(view, action, bundle);
            }
            if (!handled)
                return recyclerView.getLayoutManager().performAccessibilityActionForItem(view, action, bundle);
            return true;
        }
        // With S() true or no layout manager, neither the map nor the layout manager is consulted.
        return super.performAccessibilityAction(view, action, bundle);
    }

    @Override
    public void sendAccessibilityEvent(View view, int eventType) {
        switch (mode) {
            default: {
                super.sendAccessibilityEvent(view, eventType);
                return;
            }
            case 2:
        }
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) view);
        if (delegate != null) {
            delegate.sendAccessibilityEvent(view, eventType);
            return;
        }
        super.sendAccessibilityEvent(view, eventType);
    }

    @Override
    public void onSendAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (mode) {
            default: {
                super.onSendAccessibilityEvent(view, accessibilityEvent);
                return;
            }
            case 2:
        }
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get((Object) view);
        if (delegate != null) {
            delegate.onSendAccessibilityEvent(view, accessibilityEvent);
            return;
        }
        super.onSendAccessibilityEvent(view, accessibilityEvent);
    }

    /**
     * Mode 0 passes the wrapped platform delegate to the base constructor; modes 1 and 2 call the
     * base constructor without one.
     */
    public AccessibilityDelegateWrapper(View.AccessibilityDelegate delegate, ActionMenuItemView view, MenuItemInfo itemInfo) {
        super(delegate);
        this.mode = 0;
        this.owner = view;
        this.delegates = itemInfo;
    }

    /**
     * Node info handling is the same as in mode 0; the only difference is that no delegate is
     * passed to the base constructor.
     */
    public AccessibilityDelegateWrapper(MenuItemInfo itemInfo, ActionMenuItemView view) {
        this.mode = 1;
        this.owner = view;
        this.delegates = itemInfo;
    }

}
