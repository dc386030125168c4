/*
 * Completes a text swap animation in an ExpandableHost. On start it shows the incoming view fully
 * transparent. On end it records endState as the host's displayed state, clears the host's current
 * animator and hides the outgoing view. It then resets the incoming view's translation and alpha,
 * and in mode 1 also clears the host's caption text.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextSwitchAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableHost holder;
    public final int endState;
    public final TextView outView;
    public final int mode;
    public final TextView inView;

    public TextSwitchAnimatorListener(ExpandableHost holder, int endState, TextView outView, int mode, TextView inView) {
        this.holder = holder;
        this.endState = endState;
        this.outView = outView;
        this.mode = mode;
        this.inView = inView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clearing currentAnimator tells the host that no swap animation is running anymore.
        holder.displayedState = this.endState;
        holder.currentAnimator = null;
        TextView outView = this.outView;
        if (outView != null) {
            // INVISIBLE, not GONE, so the outgoing view keeps its layout space.
            outView.setVisibility(View.INVISIBLE);
            int mode = this.mode;
            // The caption is cleared only in mode 1, and only when there was an outgoing view.
            if (mode == 1) {
                ExpandableHost holder = this.holder;
                TextView textView = holder.captionView;
                if (textView != null) {
                    textView.setText(null);
                }
            }
        }

        View inTarget = inView;
        if (inTarget != null) {
            // Restores the resting translation and alpha whatever value the animation stopped at,
            // including after a cancel, since onAnimationEnd also follows a cancellation.
            inTarget.setTranslationY(0.0f);
            inTarget.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View inTarget = inView;
        if (inTarget != null) {
            // VISIBLE at alpha 0, so it never shows at full opacity before the animation sets
            // its alpha.
            inTarget.setVisibility(View.VISIBLE);
            inTarget.setAlpha(0.0f);
        }
    }
}
