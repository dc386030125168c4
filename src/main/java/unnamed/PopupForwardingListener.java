/*
 * Watches touches on a host view and hands the gesture to a popup list once a drag leaves the
 * view. Before that, ACTION_DOWN schedules a tap runnable and a long-press runnable, and ACTION_UP
 * or ACTION_CANCEL removes them. A move beyond the view's bounds plus the touch slop removes them
 * too and asks onForwardingStarted whether to start forwarding. While forwarding, each event is
 * moved into the popup list's coordinates and passed to it until the list refuses it or the
 * gesture ends. Subclasses supply the popup and the start decision.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class PopupForwardingListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View hostView;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public TouchInterceptRunnable tapRunnable;
    public TouchInterceptRunnable longPressRunnable;
    /**
     * Reused for both screen-location lookups so no array is allocated per event.
     */
    public final int[] locationBuffer = new int[2];
    /**
     * Pointer id captured on ACTION_DOWN; it locates that pointer during moves and is passed along
     * while forwarding. It is reset to -1 on detach.
     */
    public int activePointerId;
    /**
     * Set from each onTouch result, so it stays true only while the popup list keeps accepting
     * events.
     */
    public boolean forwarding;

    public PopupForwardingListener(View view) {
        this.hostView = view;
        view.setLongClickable(true);
        // Registered so that detaching the view resets the forwarding state.
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int tapTimeout = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout;
        // Midpoint of the tap and long-press timeouts: with timeouts of 100 and 500 ms this would
        // be 300 ms.
        this.longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract AppRaterDialog getPopup();

    public abstract boolean onForwardingStarted();

    /**
     * Returns true even when there is no visible popup, so in onTouch a failed forward ends
     * forwarding unless a subclass returns false here.
     */
    public boolean dismissPopup() {
        AppRaterDialog popup = this.getPopup();
        if (popup != null && popup.isVisible()) {
            popup.dismiss();
        }

        return true;
    }

    public final void cancelPendingPresses() {
        TouchInterceptRunnable longPress = this.longPressRunnable;
        if (longPress != null) {
            this.hostView.removeCallbacks(longPress);
        }

        TouchInterceptRunnable tap = this.tapRunnable;
        if (tap != null) {
            this.hostView.removeCallbacks(tap);
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Clears the forwarding flag and pointer id and removes the pending tap runnable when the
        // host leaves the window.
        this.forwarding = false;
        this.activePointerId = -1;
        TouchInterceptRunnable tap = this.tapRunnable;
        if (tap != null) {
            this.hostView.removeCallbacks(tap);
        }

    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isForwarding = this.forwarding;
        View hostView = this.hostView;
        boolean result;
        if (isForwarding) {
            boolean keepForwarding = false;
            AppRaterDialog popup = this.getPopup();
            if (popup != null && popup.isVisible()) {
                PopupListView listView = popup.getViewBinding();
                if (listView != null && listView.isShown()) {
                    // Translate the event into the popup list's coordinate space.
                    MotionEvent event = MotionEvent.obtainNoHistory(motionEvent);
                    int[] locationBuffer = this.locationBuffer;
                    hostView.getLocationOnScreen(locationBuffer);
                    // Moves the event from host coordinates to screen coordinates and then into
                    // the list's. For example, with the host at (100, 200) and the list at (50,
                    // 400), a touch at (10, 10) becomes (110, 210), then (60, -190).
                    event.offsetLocation((float) locationBuffer[0], (float) locationBuffer[1]);
                    listView.getLocationOnScreen(locationBuffer);
                    event.offsetLocation((float) (-locationBuffer[0]), (float) (-locationBuffer[1]));
                    boolean forwarded = listView.forwardEvent(event, this.activePointerId);
                    event.recycle();
                    int action = motionEvent.getActionMasked();
                    // Forwarding continues only while the list accepts events and the gesture has
                    // not ended with UP or CANCEL.
                    if (forwarded && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                        keepForwarding = true;
                    }
                }
            }

            result = keepForwarding || !dismissPopup();
        } else {
            result = false;
            if (hostView.isEnabled()) {
                int action = motionEvent.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    this.activePointerId = motionEvent.getPointerId(0);
                    TouchInterceptRunnable tap = this.tapRunnable;
                    if (tap == null) {
                        tap = new TouchInterceptRunnable(this, 0);
                        this.tapRunnable = tap;
                    }

                    hostView.postDelayed(tap, (long) this.tapTimeout);
                    TouchInterceptRunnable longPress = this.longPressRunnable;
                    if (longPress == null) {
                        longPress = new TouchInterceptRunnable(this, 1);
                        this.longPressRunnable = longPress;
                    }

                    hostView.postDelayed(longPress, (long) this.longPressTimeout);
                } else if (action == MotionEvent.ACTION_UP) {
                    this.cancelPendingPresses();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (pointerIndex >= 0) {
                        float x = motionEvent.getX(pointerIndex);
                        float y = motionEvent.getY(pointerIndex);
                        float slop = this.touchSlop;
                        // The point counts as inside while -slop <= x < width + slop, and the same
                        // for y. With a slop of 8 and a width of 100, x = 107.9 stays inside and x
                        // = 108 starts forwarding.
                        if (!(x >= -slop && y >= -slop && x < hostView.getRight() - hostView.getLeft() + slop
                                && y < hostView.getBottom() - hostView.getTop() + slop)) {
                            this.cancelPendingPresses();
                            // Stops ancestors from intercepting the rest of this gesture, so later
                            // events keep reaching this listener.
                            hostView.getParent().requestDisallowInterceptTouchEvent(true);
                            result = onForwardingStarted();
                        }
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    this.cancelPendingPresses();
                }
            }

            if (result) {
                // Cancel the touch on the host view now that the popup takes over.
                long now = SystemClock.uptimeMillis();
                // A synthetic cancel so the host view drops its own press handling now that the
                // popup receives the events.
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                hostView.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }

        this.forwarding = result;
        // Also returns true when forwarding was on at the start of this event, so the event that
        // ends forwarding is still consumed.
        return result || isForwarding;
    }
}
