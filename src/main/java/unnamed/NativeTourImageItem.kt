package unnamed

import com.fenvetix.pregnancytracker.R

class NativeTourImageItem(
    val item: TourImagePage
) : ListItem(null as List<*>?) {
    
    /**
     * Includes imageUrl, so the same id with a new image gives a different key.
     */
    @JvmField
    val key: String = "${item.id}:${item.imageUrl}"

    override fun getLayoutRes(): Int {
        return R.layout.view_holder_native_tour_image_page
    }

    override fun getKey(): Any {
        return key
    }

    /**
     * Compares the whole page data, not just the key.
     */
    override fun isSameItem(other: ListItem): Boolean {
        if (other is NativeTourImageItem) {
            return item == other.item
        }
        return false
    }
}
