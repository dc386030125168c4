package unnamed

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/**
 * The view binding of R.layout.fragment_story_discover_tab_promo, the Discover promo among the
 * stories: its page indicator ([content]), the header, body and footer images that fade in, and
 * the "see more" button.
 */
class DiscoverPromoBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val content: StoryContentsPageIndicatorView,
    @JvmField val header: ImageView,
    @JvmField val container: ImageView,
    @JvmField val footer: ShapeableImageView,
    @JvmField val seeMore: MaterialButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Binds the promo's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): DiscoverPromoBinding = DiscoverPromoBinding(
            root as ConstraintLayout,
            view<StoryContentsPageIndicatorView>(root, R.id.content),
            view<ImageView>(root, R.id.header),
            view<ImageView>(root, R.id.container),
            view<ShapeableImageView>(root, R.id.footer),
            view<MaterialButton>(root, R.id.seeMore),
        )

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
