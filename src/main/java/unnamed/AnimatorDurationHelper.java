/*
 * A stateless singleton whose one method returns an AnimatorSet's total duration in milliseconds,
 * as AnimatorSet.getTotalDuration computes it.
 */
package unnamed;

import android.animation.AnimatorSet;

import org.jetbrains.annotations.NotNull;

public final class AnimatorDurationHelper {

    public static final AnimatorDurationHelper INSTANCE;

    public final long measureTotalDuration(@NotNull AnimatorSet set) {
        return set.getTotalDuration();
    }

    static {
        AnimatorDurationHelper animationTestHelper = new AnimatorDurationHelper();
        INSTANCE = animationTestHelper;
    }
}
