/*
 * A home feed list item that shows a daily reads section as a list, with the section's optional
 * stage day and its pinned and compact flags.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class DailyReadsListItem(val section: DailyReadsFeed, val contentItem: StageDay?, isPinned: Boolean, isCompact: Boolean) : ListItem5(null) {

    @JvmField
    val isPinned: Boolean

    @JvmField
    val isCompact: Boolean

    @JvmField
    val layoutId: Int

    init {
        this.isPinned = isPinned
        this.isCompact = isCompact
        this.layoutId = R.layout.view_holder_home_feed_daily_reads_list
    }

    /**
     * Content matches only against another list item with an equal section, content item and both
     * flags; any other ListItem5 type differs.
     */
    override fun isSameContent(other: ListItem5): Boolean {
        if (other is DailyReadsListItem) {
            return section == other.section && contentItem == other.contentItem && isPinned == other.isPinned && isCompact == other.isCompact
        }
        return false
    }

    /**
     * The id is the layout resource, so all list items share one id.
     */
    override val itemId: Any get() {
        return layoutId
    }

    override val layoutRes: Int get() {
        return R.layout.view_holder_home_feed_daily_reads_list
    }
}
