/*
 * Finishes one side of a list-item change animation: mode 0 tracks the old holder's view and every
 * other mode the new holder's. On start it reports that the change is starting for that holder. On
 * end it clears the listener, restores the view's alpha and translations, reports the change
 * finished, drops the holder from the parent's running change animations and then calls the
 * parent's dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ChangeAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 selects info.oldHolder with the flag true; any other value selects info.newHolder with the
     * flag false.
     */
    public final int mode;
    public final ListItemAnimator parent;
    public final ChangeInfo info;
    public final ViewPropertyAnimator animator;
    public final View view;

    public ChangeAnimatorListener(ListItemAnimator parent, ChangeInfo info, ViewPropertyAnimator animator, View view, int i) {
        this.mode = i;
        this.parent = parent;
        this.info = info;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = this.mode;
        ChangeInfo info = this.info;
        View view = this.view;
        ListItemAnimator itemAnimator = this.parent;
        ViewPropertyAnimator propertyAnimator = this.animator;
        switch (i) {
            case 0:
                // Detaching first keeps a reused property animator from calling back into this
                // listener for a later animation.
                propertyAnimator.setListener(null);
                // Resetting alpha and translation returns the view to its resting state after the
                // animation moved it.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                itemAnimator.dispatchChangeFinished(info.oldHolder, true);
                // Removing the holder before dispatchFinishedWhenDone means the tracking list no
                // longer holds it when that call runs.
                itemAnimator.mChangeAnimations.remove(info.oldHolder);
                itemAnimator.dispatchFinishedWhenDone();
                break;
            default:
                propertyAnimator.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                itemAnimator.dispatchChangeFinished(info.newHolder, false);
                itemAnimator.mChangeAnimations.remove(info.newHolder);
                itemAnimator.dispatchFinishedWhenDone();
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        int i = this.mode;
        ChangeInfo info = this.info;
        ChangeDispatchingAnimator itemAnimator = this.parent;
        switch (i) {
            case 0:
                itemAnimator.dispatchChangeStarting(info.oldHolder, true);
                break;
            default:
                itemAnimator.dispatchChangeStarting(info.newHolder, false);
                break;
        }
    }
}
