package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding for activity_tools_splitter, built by ToolsSplitterActivity from the views it looks up:
 * the tool list, the header with its image, and the toolbar.
 */
class ActivityToolsSplitterBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val content: RecyclerView,
    @JvmField val header: FrameLayout,
    @JvmField val headerImage: ImageView,
    @JvmField val toolbar: Toolbar
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
