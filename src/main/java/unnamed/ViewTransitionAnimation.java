/*
 * Wraps one animation so that the parent's view transition for the view ends only after the
 * animation has completed and frames have stopped being drawn. It posts itself on construction and
 * posts itself again while frames keep being drawn. Once the inner animation reports completion, a
 * one-shot pre-draw listener runs it again, and run then calls endViewTransition and marks it
 * finished.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimation extends AnimationSet implements Runnable {
    public final ViewGroup parent;
    public final View view;
    public boolean ended;
    public boolean finished;
    /**
     * Set on every drawn frame and cleared by run. If run finds it still false, no frame was drawn
     * since the last post, and the transition ends even if the animation has not completed.
     */
    public boolean waitingForFrame = true;

    public ViewTransitionAnimation(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parent = viewGroup;
        this.view = view;

        addAnimation(animation);
        viewGroup.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        this.waitingForFrame = true;

        // After the inner animation ends, this keeps returning true until run has ended the
        // transition, then returns false.
        if (this.ended) return !this.finished;

        if (!super.getTransformation(currentTime, outTransformation)) {
            this.ended = true;
            androidx.core.view.OneShotPreDrawListener.add(this.parent, this);
        }

        return true;
    }

    @Override
    public final void run() {
        if (!this.ended && this.waitingForFrame) {
            this.waitingForFrame = false;
            this.parent.post(this);
        } else {
            this.parent.endViewTransition(this.view);
            this.finished = true;
        }
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.waitingForFrame = true;

        if (this.ended) return !this.finished;

        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            this.ended = true;
            androidx.core.view.OneShotPreDrawListener.add(this.parent, this);
        }

        return true;
    }
}
