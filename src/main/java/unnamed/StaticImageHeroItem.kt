package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The sign-up tour's hero page when the header is a plain image ([SignUpImageHeader]: the TTC or
 * baby header drawable) rather than a fruit.
 */
class StaticImageHeroItem(val item: SignUpImageHeader) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_native_tour_static_image_page

    override val itemId: Any get() = item.imageRes

    override fun isSameItem(other: ListItem5): Boolean = other is StaticImageHeroItem && item == other.item
}
