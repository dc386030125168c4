package unnamed

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * Binding for activity_contraction_info, built by ContractionInfoActivity from the views it looks
 * up: the fragment container, the header that takes the system-bar insets, and the toolbar. The
 * coordinator root fills two slots (the root and coordinatorLayout).
 */
class ActivityContractionInfoBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val container: FragmentContainerView,
    @JvmField val header: FrameLayout,
    @JvmField val coordinatorLayout: CoordinatorLayout,
    @JvmField val toolbar: Toolbar
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
