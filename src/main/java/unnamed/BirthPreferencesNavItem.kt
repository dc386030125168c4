/*
 * A list row for birth preferences navigation whose layout resource doubles as its item id, so all
 * such rows share one id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class BirthPreferencesNavItem(val firstLabel: String, val secondLabel: String?) : ListItem5(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_birth_preferences_navigation

    override val itemId: Any
        get() = R.layout.view_holder_birth_preferences_navigation

    /**
     * Two rows match only when both labels are equal, and a null second label matches only another
     * null.
     */
    override fun isSameItem(other: ListItem5) = (other is BirthPreferencesNavItem)
            && firstLabel == other.firstLabel
            && secondLabel == other.secondLabel

}
