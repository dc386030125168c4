package unnamed

/**
 * The "show me" action of the bookmark-added dialog (MiscHelpers.showBookmarkAddedMessage): opens
 * the bookmarks, as BookmarksClickAdapter does from an article.
 */
interface BookmarkCallback {
    fun onClick()
}
