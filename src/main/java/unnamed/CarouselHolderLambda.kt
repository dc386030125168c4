package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvetix.pregnancytracker.R

/**
 * The welcome carousel's page holders (ListItemBuilderAdapter's welcome carousel mode): kind 28 the
 * static page (its short text as the header, its long text under it), kind 29 a dynamic page (image,
 * title and description).
 */
class CarouselHolderLambda(val kind: Int) : Function1<View, BaseViewHolder> {
    override fun invoke(view: View): BaseViewHolder = when (kind) {
        28 -> StaticPageHolder(view)
        29 -> DynamicPageHolder(view)
        else -> throw IllegalArgumentException("CarouselHolderLambda: no kind $kind")
    }

    /** A text missing or empty hides its view, as on the welcome screen's own static page. */
    class StaticPageHolder(view: View) : BaseViewHolder(view, null) {
        private val binding = WelcomeBinding.bind(view)

        override fun bindItem(item: ListItem5, position: Int) {
            val page = (item as WelcomeCarouselItem).page
            binding.welcomeHeader.text = page.shortText
            binding.welcomeHeader.isVisible = !page.shortText.isNullOrEmpty()
            binding.welcomeSubHeader.text = page.longText
            binding.welcomeSubHeader.isVisible = !page.longText.isNullOrEmpty()
        }
    }

    /** The image is described by the page's alt text. */
    class DynamicPageHolder(view: View) : BaseViewHolder(view, null) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)
        private val description: TextView = view.findViewById(R.id.description)

        override fun bindItem(item: ListItem5, position: Int) {
            val page = (item as WelcomeCarouselImageItem).page
            image.contentDescription = page.altText
            ImageLoader.loadImage(image, page.imageUrl)
            title.text = page.title
            description.text = page.description
        }
    }
}
