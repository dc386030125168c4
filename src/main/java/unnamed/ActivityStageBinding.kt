/*
 * Holds a CoordinatorLayout root and four children of a list screen as read-only fields, which
 * Java sees as plain fields. The constructor is public, so a caller can wrap views it already has.
 * The companion's inflate and bind instead inflate or take a root and find the children by id.
 * bind checks the children one at a time and throws, naming the first id it cannot find, before
 * building the binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * Binding of a list screen under an app bar: the header, the progress indicator, the list and the
 * toolbar. ProfileActivity builds it from activity_profile's views; StageDailyReadsActivity
 * inflates activity_stage.
 */
class ActivityStageBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val header: FrameLayout,
    @JvmField val progress: CircularProgressIndicator,
    @JvmField val recycler: RecyclerView,
    @JvmField val toolbar: Toolbar
) : ViewBinding {
    /**
     * Returns the root passed to the constructor or to bind.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * JvmOverloads gives Java callers inflate(inflater), inflate(inflater, parent) and the
         * full form, with parent defaulting to null and attachToParent to false.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityStageBinding {
            val root = inflater.inflate(R.layout.activity_stage, parent, false)
            // The safe call means that attachToParent true with a null parent adds nothing, and
            // the root stays detached without an error.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityStageBinding {
            // id is reassigned before each nested lookup, so when a lookup returns null it still
            // holds that id for the throw below. With a header but no progress view, the message
            // names progress, and recycler and toolbar are never searched.
            var id = R.id.header
            val header = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
            if (header != null) {
                id = R.id.progress
                val progress = ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, id)
                if (progress != null) {
                    id = R.id.recycler
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                    if (recycler != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, id)
                        if (toolbar != null) {
                            // The CoordinatorLayout cast runs only after all four views are found,
                            // so a root of another type fails here with a ClassCastException.
                            return ActivityStageBinding(rootView as CoordinatorLayout, header, progress, recycler, toolbar)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
