/*
 * Drives horizontal swipe-to-dismiss for a SwipeDismissBehavior through drag callbacks. Capturing
 * a view records its pointer and starting left edge in shared fields. While dragging, the view
 * fades by its distance from that edge and its movement is clamped to the allowed direction. On
 * release it either settles back or slides one width away and is dismissed, and drag state changes
 * pause or restore a transient bar's timeout.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

// Swipe directions of the behavior: 0 start to end, 1 end to start, 2 any.
public final class SwipeDismissDragCallback extends ViewDragCallback {
  /**
   * -1 matches MotionEvent.INVALID_POINTER_ID, meaning no pointer holds the view; onViewReleased
   * resets it to that value.
   */
  public int activePointerId = -1;
  /**
   * Left edge at capture; every distance, clamp range and dismiss target is measured from it.
   */
  public int originalLeft;
  public final SwipeDismissBehavior behavior;

  public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public final boolean tryCaptureView(View child, int pointerId) {
    // Only capture if we don't already have an active pointer id, or if the captured view
    // matches the active id
    return (activePointerId == MotionEvent.INVALID_POINTER_ID || activePointerId == pointerId)
        && behavior.b(child);
  }

  @Override
  public final void onViewCaptured(View child, int activePointerId) {
    this.activePointerId = activePointerId;
    // Recorded on every capture, so a regrab measures from where the view sits at that moment.
    originalLeft = child.getLeft();
    ViewParent parent = child.getParent();
    if (parent != null) {
      // Disallow the parent to intercept touch events
      behavior.e = true;
      parent.requestDisallowInterceptTouchEvent(true);
      behavior.e = false;
    }
  }

  @Override
  public final void onViewDragStateChanged(int state) {
    TaggedHolder listener = behavior.c;
    if (listener != null) {
      TimeoutCallback target = ((TransientBar) listener.value).target;
      // Pause the timeout while dragging or settling, restore it when idle.
      switch (state) {
        case 1:
        case 2:
          ViewModelProviderHelper.getInstance().pauseTimeout(target);
          break;
        case 0:
          ViewModelProviderHelper.getInstance().restoreTimeout(target);
          break;
      }
    }
  }

  @Override
  public final void onViewPositionChanged(View child, int left, int top) {
    // With width 200 and factors 0.1 and 0.6, alpha is 1 up to 20 px and 0 from 120 px; at 70 px
    // it is 1 - 50 / 100 = 0.5.
    float startAlphaSwipeDistance = child.getWidth() * behavior.g;
    float endAlphaSwipeDistance = child.getWidth() * behavior.h;
    float distance = Math.abs(left - originalLeft);
    if (distance <= startAlphaSwipeDistance) {
      child.setAlpha(1F);
    } else if (distance >= endAlphaSwipeDistance) {
      child.setAlpha(0F);
    } else {
      float fraction = Math.min(Math.max(0F, 1 - (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)), 1F);
      child.setAlpha(fraction);
    }
  }

  @Override
  public final void onViewReleased(View child, float xvel, float yvel) {
    activePointerId = MotionEvent.INVALID_POINTER_ID;
    int childWidth = child.getWidth();
    int targetLeft;
    boolean dismiss = false;
    // A dismissal slides the view one full width left when it was flung left or already sits left
    // of its start, and one width right otherwise.
    if (shouldDismiss(child, xvel)) {
      targetLeft = xvel < 0F || child.getLeft() < originalLeft ? originalLeft - childWidth : originalLeft + childWidth;
      dismiss = true;
    } else {
      targetLeft = originalLeft;
    }
    // If settling needs more frames, a runnable continues it on the next animation frame. If
    // settling finished at once and the swipe dismisses, the listener hides the view directly.
    if (behavior.b.settleCapturedViewAt(targetLeft, child.getTop())) {
      child.postOnAnimation(new DismissAnimation(behavior, child, dismiss));
    } else if (dismiss) {
      TaggedHolder listener = behavior.c;
      if (listener != null) {
        listener.hideView(child);
      }
    }
  }

  private boolean shouldDismiss(View child, float xvel) {
    // A nonzero velocity decides by direction alone, mirrored for right-to-left layouts, and a
    // direction value other than 0, 1 or 2 never dismisses. With no velocity, the view must be
    // dragged at least half its width, for example 150 px of a 300 px view.
    if (xvel != 0F) {
      boolean rtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
      int swipeDirection = behavior.f;
      if (swipeDirection == 2) {
        return true;
      } else if (swipeDirection == 0) {
        return rtl ? xvel < 0F : xvel > 0F;
      } else if (swipeDirection == 1) {
        return rtl ? xvel > 0F : xvel < 0F;
      }
    } else {
      int distance = child.getLeft() - originalLeft;
      int thresholdDistance = Math.round(child.getWidth() * 0.5F);
      return Math.abs(distance) >= thresholdDistance;
    }
    return false;
  }

  @Override
  public final int getViewHorizontalDragRange(View child) {
    return child.getWidth();
  }

  @Override
  public final int clampViewPositionHorizontal(View child, int left) {
    boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    int min;
    int max;
    if (behavior.f == 0) {
      if (isRtl) {
        min = originalLeft - child.getWidth();
        max = originalLeft;
      } else {
        min = originalLeft;
        max = originalLeft + child.getWidth();
      }
    } else if (behavior.f == 1) {
      if (isRtl) {
        min = originalLeft;
        max = originalLeft + child.getWidth();
      } else {
        min = originalLeft - child.getWidth();
        max = originalLeft;
      }
    } else {
      min = originalLeft - child.getWidth();
      max = originalLeft + child.getWidth();
    }
    // The drag is limited to one width from the start: on one side for directions 0 and 1 (flipped
    // in RTL), and on both sides otherwise.
    return Math.min(Math.max(min, left), max);
  }

  @Override
  public final int clampViewPositionVertical(View child, int top) {
    // Returning the current top keeps the view from moving vertically.
    return child.getTop();
  }
}
