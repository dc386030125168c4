/*
 * Gives typed access to the slides story layout's views. inflate creates the layout and passes it
 * to bind, which looks up each required child by id and throws on the first one it cannot find.
 * Callers either inflate through a LayoutInflater, optionally attaching the result to a parent, or
 * bind a view that is already inflated.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * The view binding of R.layout.fragment_story_slides, a slides story: the slide pager, its page
 * indicator, the share, next and read-more buttons and the loading indicator.
 */
class StorySlidesBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val pageIndicator: StoryContentsPageIndicatorView,
    @JvmField val shareButton: ImageView,
    @JvmField val nextButton: MaterialButton,
    @JvmField val loadingView: CircularProgressIndicator,
    @JvmField val readMore: MaterialButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {

        /**
         * Inflates with no parent and without attaching.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StorySlidesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StorySlidesBinding {
            // Always inflates unattached, so the returned view is the layout's own root rather
            // than the parent.
            val root = inflater.inflate(R.layout.fragment_story_slides, parent, false)
            // Attaching is done here instead; with a null parent, attachToParent true does
            // nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds the story's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): StorySlidesBinding = StorySlidesBinding(
            root as ConstraintLayout,
            view<ViewPager2>(root, R.id.viewPager),
            view<StoryContentsPageIndicatorView>(root, R.id.pageIndicator),
            view<ImageView>(root, R.id.shareButton),
            view<MaterialButton>(root, R.id.nextButton),
            view<CircularProgressIndicator>(root, R.id.loadingView),
            view<MaterialButton>(root, R.id.readMore),
        )

        /**
         * Searches the root's descendants by id. When the view is not found, it throws a
         * NullPointerException whose message ends with the id's full resource name.
         */
        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
