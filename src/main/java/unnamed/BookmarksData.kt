package unnamed

/**
 * selectedBookmarkIds is a set, so an id is selected at most once; actionModeTitle may be null.
 */
data class BookmarksData(
    val bookmarks: List<BookmarkItem2>,
    val selectedBookmarkIds: Set<Int2>,
    val isInActionMode: Boolean,
    val actionModeTitle: String?
)
