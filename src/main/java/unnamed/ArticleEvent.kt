package unnamed

/**
 * The one-off events of the native article screen's view model (NativeArticleFragment.handleEvent):
 * the article has loaded, or it was bookmarked or un-bookmarked.
 */
sealed interface ArticleEvent

/** The article has loaded; the screen tracks it once. */
class ArticleLoadedEvent(val article: MediaResource) : ArticleEvent

/** The article was bookmarked: the screen shows the bookmark-added message. */
object BookmarkAddedEvent : ArticleEvent

/** The article's bookmark was removed: the screen says so and logs it. */
object BookmarkRemovedEvent : ArticleEvent
