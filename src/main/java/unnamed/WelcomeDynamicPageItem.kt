package unnamed

import com.fenvetix.pregnancytracker.R

/** One image page of the welcome carousel (the test config's dynamic pages), after the static one. */
class WelcomeDynamicPageItem(val page: DynamicPage) : ListItem5(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_welcome_carousel_dynamic_page_image

    /** Pages are told apart by their content. */
    override val itemId: Any?
        get() = page

    override fun isSameItem(other: ListItem5): Boolean = other is WelcomeDynamicPageItem && page == other.page
}
