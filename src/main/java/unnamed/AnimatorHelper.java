/*
 * Stateless singleton that moves an AnimatorSet to a given play time or plays it in reverse,
 * handing each request straight to the framework call.
 */
package unnamed;

import android.animation.AnimatorSet;

import org.jetbrains.annotations.NotNull;

public final class AnimatorHelper {
    public static final AnimatorHelper INSTANCE = new AnimatorHelper();

    public final void seekTo(@NotNull AnimatorSet animatorSet, long playTime) {
        animatorSet.setCurrentPlayTime(playTime);
    }

    public final void reverse(@NotNull AnimatorSet animatorSet) {
        animatorSet.reverse();
    }
}
