package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvetix.pregnancytracker.R

/**
 * The welcome carousel's page holders by kind (ListItemBuilderAdapter's welcome pages): 28 the
 * static page (view_holder_welcome_carousel_static_page), 29 an image page
 * (view_holder_welcome_carousel_dynamic_page_image).
 */
class CarouselHolderLambda(private val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        28 -> WelcomeStaticPageViewHolder(view)
        29 -> WelcomeDynamicPageViewHolder(view)
        else -> throw IllegalArgumentException("No welcome carousel page of kind $kind")
    }
}

/** The static welcome page: its short text as the header and its long text below, when there is one. */
class WelcomeStaticPageViewHolder(view: View) : BaseViewHolder(view, null) {

    private val header: TextView = view.findViewById(R.id.welcomeHeader)
    private val subHeader: TextView = view.findViewById(R.id.welcomeSubHeader)

    override fun bindItem(item: ListItem5, position: Int) {
        val page = (item as WelcomeCarouselItem).page
        header.text = page.shortText
        subHeader.text = page.longText
        subHeader.isVisible = !page.longText.isNullOrEmpty()
    }
}

/** An image page of the welcome carousel: its image (described by its alt text), title and description. */
class WelcomeDynamicPageViewHolder(view: View) : BaseViewHolder(view, null) {

    private val image: ImageView = view.findViewById(R.id.image)
    private val title: TextView = view.findViewById(R.id.title)
    private val description: TextView = view.findViewById(R.id.description)

    override fun bindItem(item: ListItem5, position: Int) {
        val page = (item as WelcomeCarouselImageItem).page
        ImageLoader.loadImage(image, page.imageUrl)
        image.contentDescription = page.altText
        title.text = page.title
        description.text = page.description
    }
}
