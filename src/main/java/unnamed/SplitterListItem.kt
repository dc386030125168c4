/*
 * Describes a splitter row in a list, told apart from other rows by its splitter type and style.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class SplitterListItem(
    val splitter: ToolsSplitterType,
    val splitterStyle: ListItem3
) : ListItem5(null) {
    override fun isSameItem(other: ListItem5): Boolean {
        return when (other) {
            is SplitterListItem -> {
                splitter == other.splitter &&
                        splitterStyle == other.splitterStyle
            }
            else -> false
        }
    }

    /**
     * Every splitter shares this id, so itemId alone cannot tell two splitters apart.
     */
    override val itemId: Any = R.layout.view_holder_tools_splitter_list_item
    override val layoutRes: Int
        get() = R.layout.view_holder_tools_splitter_list_item
}
