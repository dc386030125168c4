/*
 * Contract for objects that receive touch events, may intercept them, and can switch scrolling on
 * or off.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchHandler {
    void onTouchEvent(MotionEvent motionEvent);

    boolean onInterceptTouch(MotionEvent motionEvent);

    void setScrollEnabled(boolean enabled);
}
