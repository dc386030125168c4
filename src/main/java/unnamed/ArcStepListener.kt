package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.weekarc.WeekArcView

/**
 * Runs [onStepEnd] when one step of the week arc's day transition ends; step 3 is the indicator's
 * move, which ends on the day before the target, so the title can change with it.
 */
class ArcStepListener(
    private val step: Int,
    private val weekArc: WeekArcView,
    private val onStepEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onStepEnd()
    }
}
