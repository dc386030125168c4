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

/** Sets the given relative (start/end) and vertical margins of the view; the others stay. */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = it }
    top?.let { params.topMargin = it }
    end?.let { params.marginEnd = it }
    bottom?.let { params.bottomMargin = it }
    layoutParams = params
}
