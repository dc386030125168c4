/*
 * Calls end on an animator as soon as it is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelEndAnimatorListener extends AnimatorListenerAdapter {
    public final void onAnimationCancel(Animator animator) {
        animator.end();
    }
}
