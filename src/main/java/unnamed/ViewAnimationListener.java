/*
 * Resets a view when its animation is cancelled: mode 0 hides it with GONE, and any other mode
 * restores full opacity. Only cancellation is handled, so an animation that ends normally leaves
 * the view as it is.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final int mode;
    public final View view;

    public ViewAnimationListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int mode = this.mode;
        View view = this.view;
        animator.getClass();
        switch (mode) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setAlpha(1.0f);
                break;
        }
    }
}
