package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.HighlightHeaderView

/**
 * Listens to the highlight header's fireworks animation: a finished burst lets the header play the
 * next one while bursts remain; a cancelled burst ends the show without replay. [kind] is the
 * listener's slot in the header (3: the fireworks view).
 */
class FireworksAnimatorListener(val view: HighlightHeaderView, val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.onFireworksEnd(replayOnLoop = true)
    }

    override fun onAnimationCancel(animation: Animator) {
        view.onFireworksEnd(replayOnLoop = false)
    }
}
