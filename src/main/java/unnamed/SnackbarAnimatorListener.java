/*
 * An animator listener tied to a TransientBarController, with mode choosing its behaviour. On
 * start, mode 1 fades the controller's content layout children from opaque to transparent over the
 * controller's animationDuration, using the layout's interpolator. Other modes use the default
 * start handling. On end, every mode reports the stored duration to onAnimationFinished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final TransientBarController host;
    public final int duration;

    /**
     * The second argument is the value later passed to onAnimationFinished; the third is the mode.
     */
    public SnackbarAnimatorListener(TransientBarController controller, int i, int i2) {
        this.mode = i2;
        this.host = controller;
        this.duration = i;
        super();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        int i2 = this.duration;
        TransientBarController controller = this.host;
        // Both cases make the same call, so mode does not change how the end is handled.
        switch (i) {
            case 0:
                controller.onAnimationFinished(i2);
                break;
            default:
                controller.onAnimationFinished(i2);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                TransientBarController controller = this.host;
                SnackbarContentLayout snackbarContentLayout = controller.contentLayout;
                int i = controller.animationDuration;
                // Setting alpha to 1 first makes the fade start from fully visible, even if an
                // earlier animation left the view part-faded.
                snackbarContentLayout.a.setAlpha(1.0f);
                long j = i;
                ViewPropertyAnimator duration = snackbarContentLayout.a.animate().alpha(0.0f).setDuration(j);
                TimeInterpolator timeInterpolator = snackbarContentLayout.c;
                // A zero start delay overrides any delay left on the view's reused property
                // animator.
                duration.setInterpolator(timeInterpolator).setStartDelay(0L).start();
                // The second child is reset and faded only when it is VISIBLE; otherwise it is
                // left untouched.
                if (snackbarContentLayout.b.getVisibility() == View.VISIBLE) {
                    snackbarContentLayout.b.setAlpha(1.0f);
                    snackbarContentLayout.b.animate().alpha(0.0f).setDuration(j).setInterpolator(timeInterpolator).setStartDelay(0L).start();
                    break;
                }
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
