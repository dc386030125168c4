package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R

/**
 * Binding of a guide's landing screen (ToolsLandingActivity): the coordinator layout at its root,
 * which the screen's insets follow, and the header image that shows the guide's artwork.
 */
class ToolsLandingBinding private constructor(
    @JvmField val coordinator: CoordinatorLayout,
    @JvmField val headerImage: ImageView,
) : ViewBinding {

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
            return ToolsLandingBinding(root as CoordinatorLayout, headerImage)
        }
    }
}
