/*
 * One shared INSTANCE; only onSingleTapUp is overridden, so every other callback keeps
 * SimpleOnGestureListener's default.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A gesture listener that consumes single-tap-up events. */
public final class TapIgnoringGestureListener extends GestureDetector.SimpleOnGestureListener {
  public static final TapIgnoringGestureListener INSTANCE = new TapIgnoringGestureListener();

  @Override
  public final boolean onSingleTapUp(MotionEvent motionEvent) {
    // Fails with NullPointerException on a null event.
    motionEvent.getClass();
    return true;
  }
}
