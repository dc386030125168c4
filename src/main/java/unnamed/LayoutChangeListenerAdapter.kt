package unnamed

import android.view.View

/**
 * Hands a view's layout changes to a scroll callback (as ScrollCallbackListener does for scrolls),
 * with the change of the view's bottom edge as the amount, so that a check made on scroll also
 * runs when the list resizes.
 */
class LayoutChangeListenerAdapter(private val onChange: (Int) -> Unit) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        onChange(bottom - oldBottom)
    }
}
