/*
 * Inflates or binds the stories screen's layout and exposes its root frame, pager and toolbar.
 * Each inflate overload ends in bind, which looks up every child by id and throws, naming the id,
 * if one is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R

/**
 * The view binding of R.layout.activity_stories, the stories screen: the story pager under its
 * toolbar.
 */
class StoriesBinding private constructor(
    private val rootView: FrameLayout,
    val pager: ViewPager2,
    val toolbar: Toolbar,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater): StoriesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StoriesBinding {
            // Inflating with attach set to false returns the layout's own root rather than the
            // parent, so bind receives the FrameLayout; attaching is done on the next line.
            val root = inflater.inflate(R.layout.activity_stories, parent, false)
            // With a null parent, asking to attach is silently ignored and the root stays
            // detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds the screen's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): StoriesBinding = StoriesBinding(
            root as FrameLayout,
            view<ViewPager2>(root, R.id.pager),
            view<Toolbar>(root, R.id.toolbar),
        )

        /**
         * The id's resource name is looked up only when the view is missing, to build the error
         * message.
         */
        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
