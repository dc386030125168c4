package unnamed

/**
 * What the article screen's sync step ([BookmarkSyncStep]) delivers to MainViewModel.onUpdate: the
 * signed-in user's bookmarks (none while nobody is signed in), read again whenever the user or the
 * Bookmarks table changes.
 */
class ReceivedUpdate(val bookmarks: List<Bookmark>)
