/*
 * A discover tab carousel list item whose layout id doubles as its item type. It matches another
 * item only when both its carousel data and its items are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class DiscoverCarouselItem(val carouselData: ProductCarouselEvent?, val items: List<GenericCarouselItem>): ListItem() {

    override val layoutId: Int
        get() = R.layout.view_holder__story__discover_tab__carousel
    override val itemType: Int? = layoutId

    override fun isSameItem(other: ListItem): Boolean = other is DiscoverCarouselItem
            && carouselData == other.carouselData
            && items == other.items

}
