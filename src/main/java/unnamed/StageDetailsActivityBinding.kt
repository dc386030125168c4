/*
 * Connects activity_stage_details to typed view fields. inflate always inflates without attaching,
 * optionally adds the root to the parent itself, then hands the root to bind. bind finds each
 * required view by id beneath the root and builds the binding from the root and the views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Binding for activity_stage_details (StageDetailsActivity): the app bar with its toolbar, the
 * loading indicator, the area error snackbars anchor to, and the bottom container with the tab
 * navigation. bind throws on the first missing view.
 */
class StageDetailsActivityBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val progress: ProgressBar,
    @JvmField val errorContainer: FrameLayout,
    @JvmField val bottomContainer: FrameLayout,
    @JvmField val bottomNav: BottomNavigationView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StageDetailsActivityBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StageDetailsActivityBinding {
            // Passing the parent with attach set to false still lets the inflater build the root's
            // layout params for that parent.
            val root = inflater.inflate(R.layout.activity_stage_details, parent, false)
            // With a null parent the flag has no effect and the root stays detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): StageDetailsActivityBinding {
            // T is inferred from the constructor parameter, so a view of the wrong class fails
            // with ClassCastException, and a missing id fails with a NullPointerException naming
            // the resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The layout's root must be a CoordinatorLayout, or this cast throws.
            return StageDetailsActivityBinding(
                root as CoordinatorLayout,
                find(R.id.appBar),
                find(R.id.toolbar),
                find(R.id.progress),
                find(R.id.errorContainer),
                find(R.id.bottomContainer),
                find(R.id.bottomNav),
            )
        }
    }
}
