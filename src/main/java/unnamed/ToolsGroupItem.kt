package unnamed

import com.fenvetix.pregnancytracker.R

class ToolsGroupItem(val toolsGroup: RankedItem) : ListItem2(null) {

    override val layoutId: Int
        get() = R.layout.view_holder_tools_group

    /**
     * The payload is the layout id itself.
     */
    override val payload: Any? = layoutId

    /**
     * Items match when they wrap equal tool groups, whatever else differs.
     */
    override fun isSameAs(other: ListItem2): Boolean {
        return if (other is ToolsGroupItem)
            toolsGroup == other.toolsGroup
        else
            false
    }

}
