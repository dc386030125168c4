/*
 * Drives one of several animation targets from animator callbacks, with the behaviour chosen by
 * the kind value fixed at construction. Kind 0 toggles a View's visibility, kind 1 settles a
 * FadingOverlay, kind 2 reports the start and end of a VisibilityTransition to its listener, and
 * any kind other than 0, 1 and 2 finishes a HighlightHeaderView transition when the animation
 * ends. The cancelled flag links the callbacks of one run: cancel sets it, start clears it for
 * kinds 2 and 3, and end reads it to skip the completion work.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.HighlightHeaderView;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    /**
     * Each callback switches on this value and casts target to the type that branch expects, so a
     * kind paired with the wrong target fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    /**
     * For kind 0 no callback ever changes this value, so it works as a mode: true shows the view
     * at start, and false hides it at end.
     */
    public boolean cancelled;

    public AnimationStateListener(FadingOverlay overlay) {
        this.kind = 1;
        this.target = overlay;
        this.cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                this.cancelled = true;
                return;
            case 2:
                this.cancelled = true;
                return;
            case 3:
                animator.getClass();
                this.cancelled = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (!this.cancelled) {
                    ((View) obj).setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 1:
                FadingOverlay overlay = (FadingOverlay) obj;
                // A cancelled run skips the state change and clears the flag here, because kind 1
                // has no start case that would reset it.
                if (this.cancelled) {
                    this.cancelled = false;
                } else if (((Float) overlay.animator.getAnimatedValue()).floatValue() == 0.0f) {
                    overlay.animationState = 0;
                    overlay.setState(0);
                } else {
                    overlay.animationState = 2;
                    overlay.hostView.invalidate();
                }
                return;
            case 2:
                VisibilityTransition transition = (VisibilityTransition) obj;
                // State and the animator reference are reset even after a cancel, so the
                // transition never keeps a finished animator; only the listener call depends on
                // the flag.
                transition.state = 0;
                transition.currentAnimator = null;
                if (!this.cancelled) {
                    transition.listener.onVisibilityChanged(4, false);
                    return;
                }
                return;
            // Kind 3 and every other kind without its own case land here, and the header
            // transition is completed only when the run was not cancelled.
            default:
                animator.getClass();
                if (!this.cancelled) {
                    HighlightHeaderView highlightHeaderView = (HighlightHeaderView) obj;
                    int ignored = HighlightHeaderView.DEFAULT_STYLE;
                    highlightHeaderView.finishTransition(true);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (this.cancelled) {
                    ((View) obj).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                // Reports 0 to the listener, records the running animator and clears the flag, so
                // a cancel from an earlier run does not suppress this run's end call.
                VisibilityTransition transition = (VisibilityTransition) obj;
                transition.listener.onVisibilityChanged(0, false);
                transition.state = 1;
                transition.currentAnimator = animator;
                this.cancelled = false;
                return;
            case 3:
                animator.getClass();
                this.cancelled = false;
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    public AnimationStateListener(View view, boolean z) {
        this.kind = 0;
        this.cancelled = z;
        this.target = view;
    }

    /**
     * Leaves cancelled false, which for kind 0 would mean the view is hidden at end and never
     * shown at start.
     */
    public AnimationStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
