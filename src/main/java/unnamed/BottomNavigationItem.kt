/*
 * List item showing the home feed bottom navigation layout for one stage item and its click
 * handler.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class BottomNavigationItem(
    val stageItem: Navigation,
    val clickListener: BottomNavigation
) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_home_feed_bottom_navigation

    override val payload: Any = layoutRes

    /**
     * Two items match only when both stageItem and clickListener are equal.
     */
    override fun isSameItem(model: ListItem5): Boolean {
        val otherModel = (model as? BottomNavigationItem)
        return otherModel != null && stageItem == otherModel.stageItem && clickListener == otherModel.clickListener
    }

}
