/*
 * A welcome carousel item for a dynamic image page; items match by page equality, and both payload
 * and layoutRes give the same image page layout id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class WelcomeCarouselImageItem(val page: DynamicPage) : ListItem5(null) {
    val layoutPayload: Int? = R.layout.view_holder_welcome_carousel_dynamic_page_image

    override fun isSameItem(other: ListItem5): Boolean {
        return other is WelcomeCarouselImageItem && this.page == other.page
    }

    override val payload: Any? get() {
        return layoutPayload
    }
    override val layoutRes: Int get() {
        return R.layout.view_holder_welcome_carousel_dynamic_page_image
    }
}
