/*
 * Restores a view's alpha and layer type around an animation and, as a panel listener, keeps the
 * view's alpha in a view tag. clearPanel stores the current alpha and resetPanel removes it; the
 * remaining panel callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

public final class FadeAnimatorListener extends AnimatorListenerAdapter implements PanelListener {
    /**
     * Records that onAnimationStart changed the layer type, so the end callback knows to undo it.
     */
    public boolean layerChanged = false;
    public final View view;

    @Override
    public final void showPanel(Transition slidingLayout) {
    }

    @Override
    public final void clearPanel() {
        float alpha;
        View view = this.view;
        // An invisible or gone view is recorded with alpha 0.
        if (view.getVisibility() == View.VISIBLE) {
            alpha = ViewAlphaUtil.impl.getAlpha(view);
        } else {
            alpha = 0.0f;
        }
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(alpha));
    }

    @Override
    public final void hidePanel(Transition slidingLayout) {
    }

    @Override
    public final void resetPanel() {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void updatePanel(Transition slidingLayout) {
    }

    @Override
    public final void showPanelWithCallback(Transition slidingLayout) {
    }

    public FadeAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ViewAlphaUtil.setAlpha(this.view, 1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        onAnimationEnd(animation, false);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        View view = this.view;
        // Layer type 0 is none and 2 is hardware; a view that already has a layer keeps it.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerChanged = true;
            view.setLayerType(2, null);
        }
    }

    /**
     * Undoes the layer change if onAnimationStart made one; alpha is reset to 1 only on a forward
     * end, so a reversed run keeps the alpha the animation left.
     */
    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        if (this.layerChanged) {
            this.view.setLayerType(0, null);
        }
        if (!isReverse) {
            View view = this.view;
            ViewAlphaUtil.setAlpha(view, 1.0f);
            ViewAlphaUtil.impl.getClass();
        }
    }
}
