/*
 * Swaps an ImageView's image matrix in and out while an animation or scene transition is paused. A
 * pause stores a matrix in the view's tag under R.id.transition_image_transform and applies
 * endMatrix; a resume applies the stored matrix and clears the tag. The active flag starts true
 * and only gates the transition pause.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.fenvetix.pregnancytracker.R;

public final class ImageTransformListener extends AnimatorListenerAdapter implements PanelListener {
    public boolean active;
    public final Matrix savedMatrix;
    public final Matrix endMatrix;
    public final ImageView imageView;

    public ImageTransformListener(final ImageView imageView, final Matrix savedMatrix, final Matrix endMatrix) {
        this.active = true;
        this.imageView = imageView;
        this.savedMatrix = savedMatrix;
        this.endMatrix = endMatrix;
    }

    @Override
    public void onTransitionStart(final SceneTransition transition) {
    }

    @Override
    public void onTransitionPause() {
        if (this.active) {
            final ImageView imageView = this.imageView;
            // A transition pause stores the fixed savedMatrix, not the view's current matrix.
            imageView.setTag(R.id.transition_image_transform, (Object)this.savedMatrix);
            AdListenerHolder.applyImageMatrix(imageView, this.endMatrix);
        }
    }

    @Override
    public void onTransitionEnd(final SceneTransition transition) {
    }

    @Override
    public void onTransitionResume() {
        final ImageView imageView = this.imageView;
        final Matrix matrix = (Matrix)imageView.getTag(R.id.transition_image_transform);
        // A null tag means no pause is pending, so nothing is applied.
        if (matrix != null) {
            AdListenerHolder.applyImageMatrix(imageView, matrix);
            imageView.setTag(R.id.transition_image_transform, (Object)null);
        }
    }

    @Override
    public void onTransitionCancel(final SceneTransition transition) {
    }

    @Override
    public void onAnimationEnd(final Animator animator, final boolean isReverse) {
        // An end in reverse leaves the flag true, so a transition pause after a reversed run still
        // swaps matrices; a forward end clears it.
        this.active = isReverse;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        this.active = false;
    }

    @Override
    public void onAnimationPause(final Animator animator) {
        // An animation pause ignores active, unlike a transition pause, and stores the animator's
        // current animated Matrix. The animator must be an ObjectAnimator producing a Matrix or
        // the casts fail.
        final Matrix matrix = (Matrix)((ObjectAnimator)animator).getAnimatedValue();
        final ImageView imageView = this.imageView;
        imageView.setTag(R.id.transition_image_transform, (Object)matrix);
        AdListenerHolder.applyImageMatrix(imageView, this.endMatrix);
    }

    @Override
    public void onAnimationResume(final Animator animator) {
        final ImageView imageView = this.imageView;
        final Matrix matrix = (Matrix)imageView.getTag(R.id.transition_image_transform);
        if (matrix != null) {
            AdListenerHolder.applyImageMatrix(imageView, matrix);
            imageView.setTag(R.id.transition_image_transform, (Object)null);
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        this.active = false;
    }

    @Override
    public void onAnimationStart(final Animator animator, final boolean isReverse) {
        this.active = false;
    }
}
