package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R

/**
 * Binding of a guide's landing screen (ToolsLandingActivity, the feeding and sleep guide landings,
 * the guide's article and group lists): the coordinator layout at its root, which the screen's
 * insets follow, the header image that shows the guide's artwork, the toolbar and the list.
 */
class ToolsLandingBinding private constructor(
    @JvmField val coordinator: CoordinatorLayout,
    @JvmField val headerImage: ImageView,
    @JvmField val toolbar: Toolbar,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {

    /** The root under the name the guide screens give it. */
    val coordinatorLayout: CoordinatorLayout get() = coordinator

    override fun getRoot(): CoordinatorLayout = coordinator

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ToolsLandingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolsLandingBinding {
            val root = inflater.inflate(R.layout.activity_tools_landing, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ToolsLandingBinding {
            val headerImage = ViewBindings.findChildViewById<ImageView>(root, R.id.headerImage)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.headerImage))
            val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar))
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerView))
            return ToolsLandingBinding(root as CoordinatorLayout, headerImage, toolbar, recyclerView)
        }
    }
}
