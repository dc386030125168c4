/*
 * Reacts to accessibility touch exploration changes for a hide-on-scroll behavior. When
 * exploration turns on and the behavior's k equals 1, it calls b(view) on the behavior. The mode
 * field picks which Material behavior class the stored behavior is cast to.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class ScrollBehaviorTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {

  public final int mode;
  public final HideOnScrollBehavior behavior;
  public final View view;

  public ScrollBehaviorTouchListener(HideOnScrollBehavior behavior, View view, int mode) {
    this.mode = mode;
    this.behavior = behavior;
    this.view = view;
  }

  @Override
  public final void onTouchExplorationStateChanged(boolean z) {
    int mode = this.mode;
    View view = this.view;
    HideOnScrollBehavior hideOnScrollBehavior = this.behavior;
    // Mode 0 expects HideBottomViewOnScrollBehavior and any other mode expects
    // HideViewOnScrollBehavior; a behavior of the other class throws ClassCastException.
    switch (mode) {
      case 0:
        HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) hideOnScrollBehavior;
        // Turning exploration off does nothing in either mode.
        if (z && hideBottomViewOnScrollBehavior.k == 1) {
          hideBottomViewOnScrollBehavior.b(view);
        }
        break;
      default:
        HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) hideOnScrollBehavior;
        if (z && hideViewOnScrollBehavior.k == 1) {
          hideViewOnScrollBehavior.b(view);
        }
        break;
    }
  }
}
