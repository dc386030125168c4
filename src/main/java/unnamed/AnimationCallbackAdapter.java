/*
 * One animator listener class serves two roles, chosen by mode. In mode 1 the end of an animation
 * stops the owner's animator and passes its drawable to the completion callback, if one is set. In
 * mode 0 each repeat moves the owner to the next color, wrapping around: with 3 colors, index 2
 * goes back to 0. It also flags the colors as dirty.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {
    public final IndicatorAnimator owner;

    public AnimationCallbackAdapter(IndicatorAnimator owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final int mode;

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                super.onAnimationEnd(animator);
                this.owner.stopAnimator();
                if (this.owner.completeCallback != null) {
                    this.owner.completeCallback.applyState((IndicatorDrawable) this.owner.drawable);
                    break;
                }
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationRepeat(animator);
                this.owner.colorIndex = (this.owner.colorIndex + 1) % this.owner.spec.colors.length;
                this.owner.colorsDirty = true;
                break;
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }
}
