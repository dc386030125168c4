package unnamed

import com.fenvetix.pregnancytracker.R

class NativeTourImageItem(
    val item: NativeTourPage
) : ListItem5(null as List<*>?) {
    
    /**
     * Includes the image, so the same text with a new image gives a different key.
     */
    @JvmField
    val key: String = "${item.text}:${item.imageRes}"

    override val layoutRes: Int
        get() = R.layout.view_holder_native_tour_image_page

    override val itemId: Any
        get() = key

    /**
     * Compares the whole page data, not just the key.
     */
    override fun isSameItem(other: ListItem5): Boolean {
        if (other is NativeTourImageItem) {
            return item == other.item
        }
        return false
    }
}
