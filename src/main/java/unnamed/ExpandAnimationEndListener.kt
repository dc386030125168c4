package unnamed

import android.view.View
import android.view.animation.Animation

/**
 * The expand animation's listener of ExpandableTextView: once the animation ends the view drops it.
 * Split by role from RefreshAnimationListener, whose other kinds are the swipe-to-refresh spinner's
 * own (library) listeners.
 */
class ExpandAnimationEndListener(private val view: View) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        view.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
