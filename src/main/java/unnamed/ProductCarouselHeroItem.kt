package unnamed

import com.fenvetix.pregnancytracker.R

class ProductCarouselHeroItem(
    val title: String,
    val subtitle: String?,
) : ListItem5(null) {
    override val viewType = R.layout.view_holder_product_carousel_hero_item_card
    override val layoutRes: Int
        get() = R.layout.view_holder_product_carousel_hero_item_card
    /**
     * Items count as the same when both title and subtitle match; there is no other identity.
     */
    override fun isSameItem(other: ListItem5) =
        other is ProductCarouselHeroItem
                && this.title == other.title
                && this.subtitle == other.subtitle
}
