/*
 * Wraps one product carousel slide as a list item shown with the product carousel card layout.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregnancytracker.R

class ProductCarouselItem(
    val slideIdentity: String,
    val slide: Slide
) : ListItem5(null) {

    /**
     * The payload joins the slide's artifactId and cardId with a colon, so artifact "a7" and card
     * "3" give "a7:3".
     */
    override val payload: String = "${slide.artifactId}:${slide.cardId}"

    /**
     * Matches only another ProductCarouselItem whose title, image URL, buy and registry links, and
     * slideIdentity all agree.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        other is ProductCarouselItem &&
            slide.title == other.slide.title &&
            slide.imageUrl == other.slide.imageUrl &&
            slide.buyLinkUrl == other.slide.buyLinkUrl &&
            slide.registryLinkUrl == other.slide.registryLinkUrl &&
            slideIdentity == other.slideIdentity

    override val layoutRes: Int
        get() = R.layout.view_holder_product_carousel_item_card
}
