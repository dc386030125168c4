/*
 * Single animator listener whose mode field chooses one of several unrelated reactions. Mode 0
 * keeps a transition's list of running animators and an ArrayMap up to date. Mode 1 hides a
 * SlotHolder's secondary view. Mode 2 forwards events to AnimationCallbacks. Mode 3 locks a
 * WeekArcView while the animation runs. Any other mode finishes an insets animation when it ends.
 * The casts in each branch require target and payload to hold the types that the branch expects,
 * otherwise a ClassCastException is thrown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.weekarc.WeekArcView;

public final class MultiAnimatorListener extends AnimatorListenerAdapter
{
    /**
     * Mode selects the switch branch in each callback; modes that a callback does not handle fall
     * through to the empty adapter behavior.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * Builds a mode 0 listener: the transition goes into payload and the ArrayMap into target,
     * which is the reverse of the order the parameters arrive in.
     */
    public MultiAnimatorListener(final Transition transition, final ArrayMap arrayMap) {
        super();
        this.mode = 0;
        this.payload = transition;
        this.target = arrayMap;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        final int mode = this.mode;
        final Object target = this.target;
        switch (mode) {
            case 1: {
                animator.getClass();
                // Clears the view's listener and resets its tag to false, but leaves the view
                // visible; Android calls onAnimationEnd after a cancel, and that finishes hiding
                // it.
                final View view = (LinearLayout)((SlotHolder)target).secondary;
                view.animate().setListener(null);
                view.setTag(view.getId(), false);
                break;
            }
            case 2: {
                ((AnimationCallbacks)target).onCancel();
                break;
            }
            default: {
                super.onAnimationCancel(animator);
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        final int mode = this.mode;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (mode) {
            // Removes the finished animator from both the map and the transition's
            // current-animator list that onAnimationStart added it to.
            case 0: {
                ((ArrayMap)target).remove(animator);
                ((Transition)payload).mCurrentAnimators.remove(animator);
                break;
            }
            case 1: {
                animator.getClass();
                // Repeats the cancel cleanup, then hides the view and runs the payload callback
                // once the view is hidden.
                final View view2 = (LinearLayout)((SlotHolder)target).secondary;
                view2.animate().setListener(null);
                view2.setTag(view2.getId(), false);
                // Resetting translation means the next show starts from 0.
                view2.setVisibility(View.GONE);
                view2.setTranslationY(0.0f);
                ((LazyValueSupplier)payload).invoke();
                break;
            }
            case 2: {
                ((AnimationCallbacks)target).onEnd();
                break;
            }
            case 3: {
                animator.getClass();
                ((WeekArcView)target).isDayLocked = false;
                break;
            }
            default: {
                // Sets the fraction to 1 so the animation reads as complete before the end is
                // dispatched to the view held in payload.
                final InsetsAnimation animation = (InsetsAnimation)target;
                animation.impl.setFraction(1.0f);
                InsetsAnimationDispatcher.dispatchOnEnd((View)payload, animation);
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        final int mode = this.mode;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (mode) {
            case 0: {
                ((Transition)payload).mCurrentAnimators.add(animator);
                break;
            }
            case 2: {
                ((AnimationCallbacks)target).onStart();
                break;
            }
            case 3: {
                animator.getClass();
                ((WeekArcView)target).isDayLocked = true;
                ((StringProvider)payload).invoke();
                break;
            }
            default: {
                super.onAnimationStart(animator);
                break;
            }
        }
    }

    /**
     * The general form: the caller chooses the mode and must pass target and payload of the types
     * that mode's branches cast to.
     */
    public MultiAnimatorListener(final int mode, final Object target, final Object payload) {
        super();
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }
}
