package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 *  Animator listener for an animated operation: when the animation ends it ends the view
 *  transition and, for a pop or a GONE state, applies the operation's state to the view.
 */
public final class FragmentTransitionAnimatorListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final boolean isPop;
    public final androidx.fragment.app.e animationInfo;
    public final androidx.fragment.app.f0 operation;

    public FragmentTransitionAnimatorListener(ViewGroup container, View view, boolean isPop,
            androidx.fragment.app.f0 operation, androidx.fragment.app.e animationInfo) {
        this.container = container;
        this.view = view;
        this.isPop = isPop;
        this.operation = operation;
        this.animationInfo = animationInfo;
    }

    @Override
    public final void onAnimationEnd(Animator anim) {
        // The view transition ends first, so a view removed from the container during the
        // animation is detached before any state is applied to it.
        container.endViewTransition(view);
        // When not popping, state is applied here only for GONE. Other states are left as they
        // are.
        if (isPop || operation.a == ViewState.GONE) {
            operation.a.applyState(view, container);
        }
        animationInfo.c.a.c(animationInfo);
        if (androidx.fragment.app.y.M(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation
                    + " has ended.");
        }
    }
}
