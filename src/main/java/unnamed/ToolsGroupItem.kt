/*
 * List item for a tools group, drawn with view_holder_tools_group, whose layout id also serves as
 * its payload. Two items count as the same when their RankedItem values are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ToolsGroupItem(val toolsGroup: RankedItem) : ListItem2(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_tools_group

    override val payload: Any? = layoutRes

    override fun isSameItem(other: ListItem2): Boolean {
        return if (other is ToolsGroupItem)
            toolsGroup == other.toolsGroup
        else
            false
    }

}
