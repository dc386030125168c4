/*
 * Delayed task for a popup-forwarding listener whose action is chosen by kind. Kind 0 stops the
 * host view's parent from intercepting touches. Any other value starts forwarding if the host view
 * is enabled, is not long-clickable and onForwardingStarted returns true.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchInterceptRunnable implements Runnable {
    public final int kind;
    public final PopupForwardingListener holder;

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                ViewParent parent = this.holder.hostView.getParent();
                // A detached host view has no parent, so a null parent is skipped.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return;
            default:

                this.holder.cancelPendingPresses();
                View view = holder.hostView;
                if (view.isEnabled()) {
                    // onForwardingStarted is called only when the view is not long-clickable, and
                    // forwarding is set only if it returns true.
                    if (!view.isLongClickable() && holder.onForwardingStarted()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        // Cancel the view's own touch handling once forwarding starts
                        long now = SystemClock.uptimeMillis();
                        MotionEvent canceled =
                                MotionEvent
                                        .obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        view.onTouchEvent(canceled);
                        // The synthetic event came from MotionEvent.obtain, so it is recycled
                        // after use.
                        canceled.recycle();

                        holder.forwarding = true;
                    }
                }

        }

    }

    public TouchInterceptRunnable(PopupForwardingListener owner, int kind) {
        this.kind = kind;
        this.holder = owner;
    }
}
