/*
 * A list item for one child profile, drawn with view_holder_profile_child.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ProfileChildItem(val childProfile: UserChild,
                       val hasPhoto: Boolean,
                       val isSelected: Boolean,
                       val isEnabled: Boolean): ListItem5(null) {

    /**
     * Identity comes from the child's id alone, while isSameItem compares content.
     */
    override val itemId = childProfile.childId

    override val layoutRes = R.layout.view_holder_profile_child

    override fun isSameItem(item: ListItem5): Boolean {
        // A change in photo, selection or enabled state makes the items differ even for the same
        // child.
        return item is ProfileChildItem &&
                childProfile == item.childProfile &&
                hasPhoto == item.hasPhoto &&
                isSelected == item.isSelected &&
                isEnabled == item.isEnabled
    }

}
