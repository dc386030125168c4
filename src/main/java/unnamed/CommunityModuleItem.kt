/*
 * List item for a community module: one layout resource serves as both layout and view type, and
 * it matches another item only when model and listener are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CommunityModuleItem(
    val model: CommunityModuleData,
    val listener: FeedMetadata,
) : ListItem2(null) {
    override val layoutRes: Int? = R.layout.view_holder_home_feed_community_module

    override val viewType: Int
        get() = R.layout.view_holder_home_feed_community_module

    override fun isSameItem(other: ListItem2): Boolean {
        return other is CommunityModuleItem && model == other.model && listener == other.listener
    }
}
