package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Binding for activity_tools_landing_list, the list screens of a guide (its articles, its community
 * groups): the header image, the top bar with its toolbar, and the content holding the list. The
 * top bar takes the top inset as a margin and the content the bottom inset as padding
 * (ToolsLandingInsetsListener). bind throws on the first missing view.
 */
class ToolsLandingListBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val headerImage: ImageView,
    @JvmField val topBar: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val contentView: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ToolsLandingListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolsLandingListBinding {
            val root = inflater.inflate(R.layout.activity_tools_landing_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ToolsLandingListBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ToolsLandingListBinding(
                root as CoordinatorLayout,
                find(R.id.headerImage),
                find(R.id.topBar),
                find(R.id.toolbar),
                find(R.id.contentView),
                find(R.id.recyclerView),
            )
        }
    }
}
