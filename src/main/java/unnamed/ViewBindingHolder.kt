package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * The binding of a layout whose root holds one view that its holder reads ([kind] names the layout; 12 is the
 * stage details' bottom navigation row, StageNavViewHolder's, whose [view] is the BottomNavigationView).
 */
class ViewBindingHolder(@JvmField val rootView: FrameLayout, @JvmField val view: View, @JvmField val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
