package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity
import com.google.android.material.appbar.AppBarLayout

class ViewHideListener(val activity: MemoryDetailsActivity, val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Mode 0 hides the bottom layout and any other value hides the app bar. Both are hidden
        // only once the animation has finished.
        when(mode) {
            0 -> (activity.binding.footer as LinearLayout).visibility = View.GONE
            else -> (activity.binding.appBar as AppBarLayout).visibility = View.GONE
        }
    }
}
