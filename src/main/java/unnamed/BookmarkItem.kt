package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * A row of the bookmarks list: the bookmark ([content]) and whether it is selected while the list is
 * in action mode. Rows of the same bookmark share its id.
 */
data class BookmarkItem(val content: Bookmark, val isSelected: Boolean) : ListItem5(null) {
    override val layoutRes: Int
        get() = R.layout.view_holder_bookmark_item

    override val itemId: Any?
        get() = content.id
}
