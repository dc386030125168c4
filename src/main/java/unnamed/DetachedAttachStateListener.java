/*
 * Routes a view's window attach and detach events to one of several behaviors, with mode picking
 * the behavior and target holding the object it works on. Attach registers a touch-exploration,
 * scroll-changed or global-layout listener, or requests insets once. Detach mostly removes
 * listeners, and the two popup modes also unregister this object from the view. Both fields are
 * final, so one instance serves a single mode for its whole life. target must have the type that
 * mode's branches cast to, or a ClassCastException follows.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Kinds of AttachStateListener that no file constructs (modes 0-4, 6 and the default: Material's
 * hide-on-scroll behavior, touch exploration and popup layout listeners, library internals), kept
 * apart so that they may stay out of the build.
 */
public final class DetachedAttachStateListener implements View.OnAttachStateChangeListener {
    // Selects which kind of object target holds and how attach/detach is handled.
    public final int mode;
    /**
     * For mode 5 this is a WeakReference to the scroll listener, and both handlers cast it that
     * way. Every other mode casts it directly to the type that mode expects.
     */
    public final Object target;

    /**
     * Holds the listener only weakly, so this object being registered on a view does not by itself
     * keep the listener reachable. Once the listener is collected, attach and detach do nothing
     * for it.
     */
    public DetachedAttachStateListener(ViewTreeObserver.OnScrollChangedListener listener) {
        mode = 5;
        target = new WeakReference<>(listener);
    }

    private final void ignoreAttachment(View v) {}

    private final void ignoreDetachment(View v) {}

    private final void ignoreLayout(View v) {}

    private final void ignoreScroll(View v) {}

    private final void ignoreFocus(View v) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        int mode = this.mode;
        Object target = this.target;
        // On attach, modes 0, 3, 4 and 6 do nothing. Their work happens only in
        // onViewDetachedFromWindow.
        switch (mode) {
            case 0:
                return;
            case 1:
                {
                    TouchExplorationView explorationView = (TouchExplorationView) target;
                    AccessibilityManager accessibilityManager = explorationView.accessibilityManager;
                    // Registration needs a listener, a manager and a view that is still attached.
                    // If any of these is missing, this attach registers nothing.
                    if (explorationView.touchExplorationListener != null && accessibilityManager != null && explorationView.isAttachedToWindow()) {
                        accessibilityManager.addTouchExplorationStateChangeListener(explorationView.touchExplorationListener);
                    }
                    return;
                }
            case 2:
                {
                    View targetView = (View) target;
                    // Removing itself first makes this one-shot, so the insets request runs on the
                    // first attach only.
                    targetView.removeOnAttachStateChangeListener(this);
                    WeakHashMap viewMap = ViewExtras.VIEW_MAP;
                    targetView.requestApplyInsets();
                    return;
                }
            case 3:
            case 4:
                break;
            case 5:
                {
                    ViewTreeObserver.OnScrollChangedListener listener = (ViewTreeObserver.OnScrollChangedListener) ((WeakReference) target)
                            .get();
                    if (listener == null) {
                        break;
                    }
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // A dead observer throws IllegalStateException on add or remove, so it is
                        // treated like a missing one and nothing is registered.
                        if (!viewTreeObserver.isAlive()) {
                            viewTreeObserver = null;
                        }
                        if (viewTreeObserver != null) {
                            // The log line is written only when the listener is still reachable
                            // and a live observer exists, just before the listener is added.
                            Logs.write("BaseViewHolder", null, new ScrollListenerLogMessage(5));
                            viewTreeObserver.addOnScrollChangedListener(listener);
                        }
                    }
                    break;
                }
            default:
                {
                    // The default case falls through into case 6 and returns, so nothing else runs
                    // after the layout listener is added.
                    view.getViewTreeObserver().addOnGlobalLayoutListener(((GlobalLayoutHost) target).layoutListener);
                }
            case 6:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    LayoutTrackingPopup popup = (LayoutTrackingPopup) target;
                    ViewTreeObserver treeObserver = popup.treeObserver;
                    if (treeObserver != null) {
                        // A stored observer that has died cannot be used for removal. The view's
                        // current observer takes its place in popup.treeObserver before the
                        // listener is removed.
                        if (!treeObserver.isAlive()) {
                            popup.treeObserver = view.getViewTreeObserver();
                        }
                        popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                    }
                    // After one detach, this object is no longer registered, so later attach or
                    // detach events of this view never reach it.
                    view.removeOnAttachStateChangeListener(this);
                    return;
                }
            case 1:
                {
                    TouchExplorationView explorationView = (TouchExplorationView) target;
                    AccessibilityManager.TouchExplorationStateChangeListener listener = explorationView.touchExplorationListener;
                    if (listener != null) {
                        AccessibilityManager accessibilityManager = explorationView.accessibilityManager;
                        if (accessibilityManager != null) {
                            accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                        }
                    }
                    return;
                }
            case 2:
                break;
            case 3:
                {
                    HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
                    BehaviorTouchExplorationListener listener = behavior.i;
                    // Modes 3 and 4 clear the stored listener only inside the manager check. With
                    // no manager, the listener stays stored on the behavior.
                    if (listener != null) {
                        AccessibilityManager accessibilityManager = behavior.h;
                        if (accessibilityManager != null) {
                            accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                            behavior.i = null;
                        }
                    }
                    break;
                }
            case 4:
                {
                    HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) target;
                    BehaviorTouchExplorationListener listener = behavior.d;
                    if (listener != null) {
                        AccessibilityManager accessibilityManager = behavior.c;
                        if (accessibilityManager != null) {
                            accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                            behavior.d = null;
                        }
                    }
                    return;
                }
            case 5:
                {
                    ViewTreeObserver.OnScrollChangedListener listener = (ViewTreeObserver.OnScrollChangedListener) ((WeakReference) target)
                            .get();
                    // Detach mirrors attach: a cleared reference, or a missing or dead observer,
                    // means no removal is tried and nothing is logged.
                    if (listener != null) {
                        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                        if (viewTreeObserver != null) {
                            if (!viewTreeObserver.isAlive()) {
                                viewTreeObserver = null;
                            }
                            if (viewTreeObserver != null) {
                                Logs.write("BaseViewHolder", null, new ScrollListenerLogMessage(6));
                                viewTreeObserver.removeOnScrollChangedListener(listener);
                            }
                        }
                    }
                    return;
                }
            case 6:
                {
                    AnchoredPopup popup = (AnchoredPopup) target;
                    ViewTreeObserver treeObserver = popup.treeObserver;
                    if (treeObserver != null) {
                        if (!treeObserver.isAlive()) {
                            popup.treeObserver = view.getViewTreeObserver();
                        }
                        popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                    }
                    view.removeOnAttachStateChangeListener(this);
                    return;
                }
            default:
                {
                    // Unlike modes 0 and 6, this removes from the view's current observer rather
                    // than from a stored one.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(((GlobalLayoutHost) target).layoutListener);
                    return;
                }
        }
    }

    /**
     * Stores view as the target without wrapping it, so a mode 5 caller must pass a WeakReference
     * itself.
     */
    public DetachedAttachStateListener(Object view, int mode) {
        this.mode = mode;
        target = view;
    }
}
