/*
 * A list row for a tools group tile that matches another row only when the group id, title and
 * tile are all equal, and uses its layout id as the payload.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ToolsGroupTileItem(
    val groupId: Int,
    val title: String,
    val tile: CommunitySection
) : ListItem5(null) {

    override fun isSameItem(item: ListItem5): Boolean {
        return item is ToolsGroupTileItem &&
                groupId == item.groupId &&
                title == item.title &&
                tile == item.tile
    }

    override val payload: Any get() = layoutRes

    override val layoutRes: Int = R.layout.view_holder_tools_groups_tile
}
