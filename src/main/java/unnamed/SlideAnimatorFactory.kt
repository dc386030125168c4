package unnamed

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.graphics.Path
import android.transition.TransitionValues
import android.view.View
import androidx.leanback.transition.FadeAndShortSlide
import com.fenvetix.pregnancytracker.R

// The slide transitions' translation animator (androidx transition/leanback library code that R8
// had merged into AppUtils). No app code calls it; like the library copies named in the README,
// it stays out of the build.

fun createSlideAnimator(
    sceneRoot: View,
    startValues: TransitionValues,
    startX: Int,
    startY: Int,
    endX: Float,
    endY: Float,
    terminalX: Float,
    terminalY: Float,
    interpolator: TimeInterpolator,
    transition: FadeAndShortSlide
): ObjectAnimator? {
    // A position tag means an earlier transition was interrupted; the slide resumes from that
    // point instead of endX and endY.
    var endX = endX
    var endY = endY
    val sceneRootX = sceneRoot.translationX
    val sceneRootY = sceneRoot.translationY
    val position = startValues.view.getTag(R.id.transitionPosition) as IntArray?
    if (position != null) {
        endX = position[0] - startX + sceneRootX
        endY = position[1] - startY + sceneRootY
    }
    val deltaX = Math.round(endX - sceneRootX) + startX
    val deltaY = Math.round(endY - sceneRootY) + startY
    // The translation is set before animating so the first frame does not jump.
    sceneRoot.setTranslationX(endX)
    sceneRoot.setTranslationY(endY)
    // When the start already equals the terminal point there is nothing to animate and null is
    // returned.
    if (endX == terminalX && endY == terminalY) {
        return null
    }
    val path = Path()
    path.moveTo(endX, endY)
    path.lineTo(terminalX, terminalY)
    val anim = ObjectAnimator.ofFloat(sceneRoot, View.TRANSLATION_X, View.TRANSLATION_Y, path)
    // One listener follows the transition and the animator, including pause and resume.
    val listener = TransitionPositionListener(sceneRoot, startValues.view, deltaX, deltaY, sceneRootX, sceneRootY)
    transition.addListener(listener)
    anim.addListener(listener)
    anim.addPauseListener(listener)
    anim.interpolator = interpolator
    return anim
}
