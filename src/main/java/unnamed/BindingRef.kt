package unnamed

import android.view.View

/**
 * Views of a small screen layout kept by its fragment: the root, the view the screen acts on (its
 * button or its list) and one more slot its creator fills.
 */
class BindingRef(@JvmField val root: View, @JvmField val content: View, @JvmField val extra: Any?) {

    /** A dialog layout's action button: the view held as content. */
    val button: View
        get() = content
}
