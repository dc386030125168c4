/*
 * Base callback for dragging child views. Subclasses decide which views to capture, clamp their
 * positions, and react to moves, releases and state changes. Drag ranges default to 0, and
 * onViewCaptured does nothing unless overridden.
 */
package unnamed;

import android.view.View;

public abstract class ViewDragCallback {
    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract boolean tryCaptureView(View child, int pointerId);

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getDragRangeDefault() {
        return 0;
    }

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }
}
