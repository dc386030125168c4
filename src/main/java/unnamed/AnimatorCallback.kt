package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Shared animator listener; [kind] selects how [target] reacts to each animation event. Kind 1:
 * the birth congratulations' animation has ended, so the add-baby flow moves on to its form (the
 * fragment's host takes the next step). The kinds that no file in the build constructs stand in
 * DetachedAnimatorCallback.
 */
class AnimatorCallback(val target: Any?, val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            1 -> {
                (target as BirthCongratulationsFragment).listener?.accept(AddBabyFormStep)
            }
            else -> super.onAnimationEnd(animation)
        }
    }
}
