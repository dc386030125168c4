/*
 * A touch listener whose behaviour depends on switchingField and whose target's type depends on it
 * too. Mode 0 treats the target as a PopupOwner and times a press inside the showing popup, and
 * every other mode forwards events to a GestureDetector.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int switchingField;
    public final Object target;

    public ViewTouchListener(Object target, int switchingField) {
        this.switchingField = switchingField;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (switchingField) {
            case 0: {
            final PopupOwner owner = (PopupOwner) target;
            final PopupRunnable runnable = owner.runnable;
            final Handler handler = owner.handler;
            final PopupWindow popup = owner.popup;
            final int action = event.getAction();
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            // Coordinates are relative to the touched view and are checked against the popup's
            // size. A press that starts inside the showing popup schedules the owner's runnable
            // 250 ms later.
            if (action == MotionEvent.ACTION_DOWN && popup != null &&
                popup.isShowing() &&
                x >= 0 && x < popup.getWidth() &&
                y >= 0 && y < popup.getHeight()) {

                handler.postDelayed(runnable, 250L);
            } else if (action == MotionEvent.ACTION_UP) {

                // Lifting the finger before the delay removes the pending runnable, so only a
                // press held for 250 ms runs it.
                handler.removeCallbacks(runnable);
            }

            // Returning false leaves the event unconsumed, so the view still handles it normally.
            return false;
            }
            default: {
                // The view must be Checkable. The detector sees the event only while the view is
                // checked, because && short-circuits, and the listener consumes the event only
                // when the detector does.
                return ((Checkable) v).isChecked()
                    && ((GestureDetector) target).onTouchEvent(event);
            }
        }
    }
}
