package unnamed

import android.view.View
import android.view.ViewGroup

/** Small helpers on views that the window-insets listeners use. */
object ViewExtensions {

    /**
     * Sets the given margins of [view] and keeps the others; a view whose layout params carry no
     * margins is left alone.
     */
    @JvmStatic
    fun updateMargins(
        view: View,
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null,
    ) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            left ?: params.leftMargin,
            top ?: params.topMargin,
            right ?: params.rightMargin,
            bottom ?: params.bottomMargin,
        )
        view.layoutParams = params
    }
}

/** [ViewExtensions.updateMargins] as an extension on the view: the given margins change, the others stay. */
fun View.setViewMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    ViewExtensions.updateMargins(this, left, top, right, bottom)
