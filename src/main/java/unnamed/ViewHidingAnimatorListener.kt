package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity

internal class ViewHidingAnimatorListener(
    private val activity: BumpieDetailsActivity,
    private val mode: Int
) : AnimatorListenerAdapter() {

    /**
     * Hides the input field (mode 0) or the app bar layout once the animation has ended.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Any mode other than 0 hides the app bar, so unknown values fall through to it.
        when(mode) {
            0 -> activity.binding.note.visibility = View.GONE
            else -> activity.binding.appBar.visibility = View.GONE
        }
    }
}
