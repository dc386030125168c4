package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A hand-made binding of a row with three views under its root ([first], [second], [third], in
 * the order the row's holder finds them); [kind] says which row layout it binds.
 */
class ViewBindingTrio(
    private val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
