/*
 * Listens to an animator and, by kind, updates whatever object target holds when the animation
 * starts, ends, repeats or is cancelled. Each branch casts target to the type its kind expects, so
 * a mismatched target throws ClassCastException. A kind with no branch in a callback falls through
 * to AnimatorListenerAdapter's empty default. Several kinds (0, 4, 5, 14, 15, 18) handle both end
 * and cancel, so their cleanup runs however the animation stops.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.appcompat.widget.ActionBarOverlayLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.google.android.tv.ads.controls.SideDrawerFragment

/**
 * Kinds of AnimatorCallback that no file in the build constructs (library internals: Material's
 * behaviors and progress indicator, the action bar overlay, Lottie cards; FractionAnimationController
 * builds kind 12), kept apart so that they may stay out of the build. [kind] selects how [target]
 * reacts to each animation event.
 */
class DetachedAnimatorCallback(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            3 -> {
                val dispatch = target as CallbackDrawable
                val it = dispatch.callbacks
                // Notifying a copy of the callback list keeps the loop valid if a callback adds or
                // removes entries while it is being notified.
                var arr = ArrayList(it)
                for (o in arr) {
                    (o as DrawableAnimationCallback).onAnimationStart(dispatch)
                }
            }
            8 -> (target as AnimatorPhaseHandler).onStart(animation)
            9 -> {
                (target as VisibilityAnimationController) .apply {
                    // The view is made visible before it animates, and this animator is stored as
                    // current so the end branch can clear it along with the state.
                    view.setVisibilityInternal(0, false)
                    animState = 2
                    currentAnimator = animation
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            20 -> {
                (target as SideDrawerFragment).requireActivity().finish()
            }
            19 -> {
                (target as AnimationRunner).end()
                // The listener detaches itself after ending the runner, so a later run of the same
                // animator does not call end again.
                animation.removeListener(this)
            }
            18 -> {
                (((target as MultiTypeViewHolder).binding as AnimatedCardBinding).animationView as LottieAnimationView).visibility = View.GONE
            }
            17 -> {
                (target as (() -> Unit)?)?.invoke()
            }
            16 -> {
                (target as SideSheetBehavior<*>).apply {
                    setStateInternal(5)
                    // The sheet view is held weakly, so layout is requested only if the reference
                    // and its view still exist.
                    if (viewRef != null && viewRef!!.get() != null) {
                        viewRef!!.get()!!.requestLayout()
                    }
                }
            }
            15 -> {
                (target as StickyWeekHeader).apply {
                    weekHeaderView.animate().setListener(null)
                    weekHeaderView.setTag(weekHeaderView.id, false)
                    // Only the end branch hides the header; cancellation just detaches the
                    // listener and resets the tag keyed by the view's id, leaving visibility as it
                    // is.
                    weekHeaderView.visibility = View.INVISIBLE
                }
            }
            14 -> {
                // End and cancel share this removal, so a stopped animator leaves the running set
                // the same way a finished one does.
                removeFromRunningAnimators(animation)
            }
            13 -> {
                (target as TranslationController).apply {
                    targetView.translationY = 0f
                    // The reset is applied both to the view's own translationY and through
                    // applyTranslation.
                    applyTranslation(0f)
                }
            }
            11 -> {
                (target as HideViewOnScrollBehavior<*>).currentAnimator = null
            }
            10 -> {
                (target as HideBottomViewOnScrollBehavior<*>).currentAnimator = null
            }
            9 -> {
                (target as VisibilityAnimationController) .apply {
                    animState = 0
                    currentAnimator = null
                }
            }
            8 -> {
                (target as AnimatorPhaseHandler).onEnd()
            }
            7 -> {
                (target as ExpandableTransformationBehavior).currentAnimation = null
            }
            6 -> {
                (target as ItemActionHandler) .apply {
                    reset()
                    // Resetting and starting again on every end makes the animation repeat without
                    // pause.
                    animator.start()
                }
            }
            5 -> {
                (((target as MultiTypeViewHolder).binding as AnimatedItemBinding).animationView as LottieAnimationView).visibility = View.GONE
            }
            4 -> {
                ((target as ActivityWebViewBinding).animationView as LottieAnimationView).visibility = View.GONE
            }
            3 -> {
                val dispatch = target as CallbackDrawable
                val it = dispatch.callbacks
                var arr = ArrayList(it)
                for (o in arr) {
                    (o as DrawableAnimationCallback).onAnimationEnd(dispatch)
                }
            }
            2 -> {
                (target as AnimationEventLayout).listener?.accept(AnimationEventLayoutFinished)
            }
            0 -> {
                (target as ActionBarOverlayLayout) .apply {
                    mCurrentActionBarTopAnimator = null
                    mAnimatingForFling = false
                }
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    /**
     * Example: with two running animators, the first to end leaves one and nothing is reported;
     * when the second ends the set is empty and onStateChanged(0) fires.
     */
    fun removeFromRunningAnimators(animation: Animator) {
        animation.removeListener(this)
        (target as AnimatorGroup) .run {
            val running = runningAnimators
            (running as MutableCollection<Animator>).remove(animation)
            if (running.isEmpty()) {
                callback.onStateChanged(0)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            12 -> {
                super.onAnimationRepeat(animation)
                (target as FrameCycler) .apply {
                    // The frame index wraps: with 4 frames, state 3 becomes 0. An empty frame list
                    // makes the modulo throw ArithmeticException.
                    state = (state + 1) % config.frames.size
                    updated = true
                }
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            18 -> {
                (((target as MultiTypeViewHolder).binding as AnimatedCardBinding).animationView as LottieAnimationView).visibility = View.GONE
            }
            15 -> {
                (target as StickyWeekHeader).apply {
                    weekHeaderView.animate().setListener(null)
                    weekHeaderView.setTag(weekHeaderView.id, false)
                }
            }
            14 -> {
                removeFromRunningAnimators(animation)
            }
            8 -> {
                (target as AnimatorPhaseHandler).onCancel()
            }
            5 -> {
                (((target as MultiTypeViewHolder).binding as AnimatedItemBinding).animationView as LottieAnimationView).visibility = View.GONE
            }
            4 -> {
                ((target as ActivityWebViewBinding).animationView as LottieAnimationView).visibility = View.GONE
            }
            0 -> {
                (target as ActionBarOverlayLayout) .apply {
                    mCurrentActionBarTopAnimator = null
                    mAnimatingForFling = false
                }
            }
            else -> super.onAnimationCancel(animation)
        }
    }
}
