package unnamed

import android.view.View

/**
 * The row holders of the community home feed (CommunityFeedController.registerFactories), each
 * wired to the controller's handler for that row. [kind]: 0 a group row and 9 the birth club
 * module (both group rows, ViewBinder's group kind, tapped or joined through onGroupClick), 1 "show
 * more groups", 3 "find groups" and 8 the screen name module (a button row), 2 the posts carousel
 * (loaded or loading: its tabs, posts, links, "see more" and reload), 4 the suggested topics carousel, 5 the banner or native ad, 6 the top icons
 * row, 7 a module title.
 */
class CommunityFeedFactory(private val controller: CommunityFeedController, private val kind: Int) : (View) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Any? = when (kind) {
        0, 9 -> ViewBinder(view, controller.onGroupClick as Function3<Any?, Any?, Any?, Any?>)
        1 -> CommunityButtonHolder(view, controller.onShowMoreClick as () -> Any?)
        2 -> CommunityPostsViewHolder(view, controller.onCommunityPostsTabClick as (Any?) -> Any?, controller.onPostClick as Function3<Any?, Any?, Any?, Any?>,
            controller.onLinkClick as Function2<Any?, Any?, Any?>, controller.onPostsSeeMore as Function2<Any?, Any?, Any?>, controller.onPostsReload)
        3 -> CommunityButtonHolder(view, controller.onExploreClick as () -> Any?)
        4 -> CardViewHolder4(view, controller.onTopicClick as (Any?) -> Any?, controller.onTopicSeeAllClick as () -> Any?)
        5 -> controller.createAdViewHolder(view)
        6 -> AppUtils5.LayoutItemHolder(view)
        7 -> AppUtils5.TextItemHolder(view)
        8 -> CommunityButtonHolder(view, controller.onScreenNameClick as () -> Any?)
        else -> throw IllegalArgumentException("No community feed row of kind $kind")
    }
}
