package unnamed

import android.animation.ValueAnimator
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.weekarc.WeekArcView

/**
 * Drives one step of the week arc's day transition (HighlightHeaderView.playArcTransition) from its
 * animator's value: [step] 1 fades the selection in, 2 moves the day indicator, 3 fades the selection
 * out.
 */
class ArcUpdateListener(private val weekArc: WeekArcView, private val step: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (step) {
            2 -> weekArc.setCurrentDayPositionFraction(value)
            else -> weekArc.setSelectionFraction(value)
        }
    }
}
