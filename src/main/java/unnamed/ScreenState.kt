package unnamed

/**
 * The article screen's state as MainViewModel's scan keeps it (FlowOperator kind 1, from the initial
 * state MainViewModel builds: both contents loading, no title, share and bookmark hidden, no
 * messages, no bookmark, no dialog). Its fields are the ones the article reducer (the view model's
 * MultiCaseSuspendLambda, case 1) copies: the article's content state, the related content's state,
 * the toolbar's title and its share and bookmark actions, the messages to show, the article's
 * bookmark and the dialog on screen.
 */
data class ScreenState(
    val content: Any?,
    val related: Any?,
    val title: String?,
    val showShare: Boolean,
    val showBookmark: Boolean,
    val message: Set<*>,
    val bookmark: Bookmark?,
    val dialog: Any?,
)
