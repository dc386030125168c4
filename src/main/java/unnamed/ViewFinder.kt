package unnamed

import android.view.View

/**
 * The child-view lookup of the hand-written bindings under the name some of them use: the same
 * lookup as [ViewBindingUtils] (the view with the id among rootView's descendants, or null).
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? =
        ViewBindingUtils.findChildViewById(rootView, id)

    /**
     * Typed form, for callers that give the view type as a type argument.
     */
    @JvmStatic
    @JvmName("findTypedChildViewById")
    fun <T : View> findChildViewById(rootView: View, id: Int): T? =
        ViewBindingUtils.findChildViewById<T>(rootView, id)

    @JvmStatic
    fun findViewInChildren(rootView: View, id: Int): View? =
        ViewBindingUtils.findChildViewById(rootView, id)
}
