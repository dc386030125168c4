package unnamed

/**
 * What a tab under the child header (home feed, calendar, tools, community, more) reports about
 * itself when the bottom navigation leaves it: the screen's analytics id and the six page values
 * that its page context carries (section, subsection, page, screen type, sub-screen type and
 * detail; unused ones are ""). BottomNavigationActivity hands it to the navigation click event.
 */
data class ChildHeaderPresenter(
    val screenId: String,
    val section: String,
    val subsection: String,
    val page: String,
    val screenType: String,
    val subScreenType: String,
    val detail: String,
)
