package unnamed

import com.fenvetix.pregnancytracker.R

/** The welcome carousel's static page as a row of the carousel's adapter. */
class WelcomeCarouselItem(val page: StaticPage) : ListItem2(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_welcome_carousel_static_page

    /**
     * Every item returns the layout resource as its id.
     */
    override val itemId: Any?
        get() = R.layout.view_holder_welcome_carousel_static_page

    override fun isSameItem(other: ListItem5): Boolean {
        // Two items are the same when their wrapped pages are equal.
        return (other is WelcomeCarouselItem && page == other.page)
    }
}
