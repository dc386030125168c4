package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Child-view lookup for the hand-written bindings: the view with [id] among the descendants of
 * rootView (not rootView itself), or null. The bindings call it once for each view they need and
 * report the missing id when it returns null.
 */
object ViewBindingUtils {

    /**
     * Untyped form, for callers that cast the result themselves.
     */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? =
        ViewBindings.findChildViewById<View>(rootView, id)

    /**
     * Typed form, for callers that give the view type as a type argument.
     */
    @JvmStatic
    @JvmName("findTypedChildViewById")
    fun <T : View> findChildViewById(rootView: View, id: Int): T? =
        ViewBindings.findChildViewById<T>(rootView, id)
}
