package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.weekarc.WeekArcView

/**
 * Ends the week arc's day transition: the arc shows its final state (the indicator on the current
 * day, the pulse running, no transition stored) and [onTransitionEnd] runs.
 */
class ArcTransitionListener(
    private val weekArc: WeekArcView,
    private val onTransitionEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        weekArc.showFinalState()
        onTransitionEnd()
    }
}
