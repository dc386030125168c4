/*
 * Static pass-throughs for Animator: one reads the total duration, the other seeks to a play time.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorCompat {

    public static long getTotalDuration(Animator animation) {
        return animation.getTotalDuration();
    }

    public static void setCurrentPlayTime2(Animator animation, long animatorPercent) {
        // Throws ClassCastException when the animator is not an AnimatorSet. The value is applied
        // as a play time in milliseconds.
        AnimatorSet animatorSet = (AnimatorSet) animation;
        animatorSet.setCurrentPlayTime(animatorPercent);
    }
}
