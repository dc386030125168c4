package unnamed

import com.fenvetix.pregnancytracker.R

class WelcomeCarouselItem(val page: StaticPage) : ListItem2(null) {

    override fun isSameItem(item: ListItem2): Boolean {
        // Two items are the same when their wrapped pages are equal.
        return (item is WelcomeCarouselItem && page == item.page)
    }

    /**
     * Every item returns the layout resource as its id.
     */
    override val itemId: Any? get() = R.layout.view_holder_welcome_carousel_static_page

    override val layoutRes: Int get() = R.layout.view_holder_welcome_carousel_static_page
}
