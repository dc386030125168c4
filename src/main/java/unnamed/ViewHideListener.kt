/*
 * An animator listener that hides one view of a MemoryDetailsActivity once the animation ends.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity

class ViewHideListener(val activity: MemoryDetailsActivity, val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Mode 0 hides the footer. Any other value hides the app bar.
        when(mode) {
            0 -> activity.binding.footer.visibility = View.GONE
            else -> activity.binding.appBar.visibility = View.GONE
        }
    }
}
