/*
 * Immutable snapshot of bookmarks, the selected bookmark ids and action-mode title state.
 */
package unnamed

data class BookmarksData(
    val bookmarks: List<Bookmark>,
    val selectedBookmarkIds: Set<Long>,
    val isInActionMode: Boolean,
    val actionModeTitle: String?
)
