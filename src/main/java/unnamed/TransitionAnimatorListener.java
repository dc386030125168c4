/*
 * Listens to a matrix-based transition animation on one view and keeps the view's own properties
 * and tags in step with it. On pause, it publishes a copy of the end-state matrix under the
 * transition_transform tag and restores the saved translation, scale and rotation. On resume, it
 * resets those properties to identity. On end, it always clears the animation matrix and restores
 * the saved properties. Unless canceled, it also either tags the final matrix (when entering and
 * reversed) or removes both transform tags.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

import java.util.WeakHashMap;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set only by onAnimationCancel and read in onAnimationEnd. A canceled run skips the tag
     * updates but still clears the animation matrix.
     */
    public boolean canceled;
    /**
     * One reused instance: every setTag here stores this same object, refilled with set() before
     * each use.
     */
    public final Matrix tempMatrix = new Matrix();
    public final boolean isEntering;
    public final boolean isReversed;
    public final View view;
    public final ViewState startState;
    public final MatrixHolder endState;
    public final Matrix endMatrix;

    public TransitionAnimatorListener(
            View view,
            ViewState startState,
            MatrixHolder endState,
            Matrix endMatrix,
            boolean isEntering,
            boolean isReversed) {
        this.isEntering = isEntering;
        this.isReversed = isReversed;
        this.view = view;
        this.startState = startState;
        this.endState = endState;
        this.endMatrix = endMatrix;
    }

    /**
     * Copies endState.matrix rather than tagging it directly, so the tag holds the value at pause
     * time.
     */
    @Override
    public void onAnimationPause(Animator animation) {
        Matrix transform = this.endState.matrix;
        Matrix tempMatrix = this.tempMatrix;
        tempMatrix.set(transform);
        View view = this.view;
        view.setTag(R.id.transition_transform, tempMatrix);
        ViewState state = this.startState;
        float translationX = state.translationX;
        float translationY = state.translationY;
        float translationZ = state.translationZ;
        float scaleX = state.scaleX;
        float scaleY = state.scaleY;
        float rotationX = state.rotationX;
        float rotationY = state.rotationY;
        float rotation = state.rotation;
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        view.setTranslationZ(translationZ);
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setRotationX(rotationX);
        view.setRotationY(rotationY);
        view.setRotation(rotation);
    }

    /**
     * Identity values leave the view's own properties adding nothing to the animation matrix while
     * the animation runs.
     */
    @Override
    public void onAnimationResume(Animator animation) {
        View view = this.view;
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        view.setTranslationZ(0.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setRotationX(0.0f);
        view.setRotationY(0.0f);
        view.setRotation(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        boolean wasCanceled = this.canceled;
        ViewState state = this.startState;
        View view = this.view;
        if (!wasCanceled) {
            // Only an entering, reversed run keeps a transform tag, filled from endMatrix. Every
            // other uncanceled run drops both transition_transform and parent_matrix.
            if (this.isEntering && this.isReversed) {
                Matrix tempMatrix = this.tempMatrix;
                tempMatrix.set(this.endMatrix);
                view.setTag(R.id.transition_transform, tempMatrix);
                float translationX = state.translationX;
                float translationY = state.translationY;
                float translationZ = state.translationZ;
                float scaleX = state.scaleX;
                float scaleY = state.scaleY;
                float rotationX = state.rotationX;
                float rotationY = state.rotationY;
                float rotation = state.rotation;
                view.setTranslationX(translationX);
                view.setTranslationY(translationY);
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                view.setTranslationZ(translationZ);
                view.setScaleX(scaleX);
                view.setScaleY(scaleY);
                view.setRotationX(rotationX);
                view.setRotationY(rotationY);
                view.setRotation(rotation);
            } else {
                view.setTag(R.id.transition_transform, null);
                view.setTag(R.id.parent_matrix, null);
            }
        }
        // Runs whether or not the animation was canceled, so the view is never left under a stale
        // animation matrix.
        TransitionUtils.impl.setAnimationMatrix(view, null);
        // The saved start-state properties are applied again after clearing, whatever branch ran
        // above.
        float translationX = state.translationX;
        float translationY = state.translationY;
        float translationZ = state.translationZ;
        float scaleX = state.scaleX;
        float scaleY = state.scaleY;
        float rotationX = state.rotationX;
        float rotationY = state.rotationY;
        float rotation = state.rotation;
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
        WeakHashMap viewMap = ViewCompatHelper.viewMap;
        view.setTranslationZ(translationZ);
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setRotationX(rotationX);
        view.setRotationY(rotationY);
        view.setRotation(rotation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.canceled = true;
    }
}
