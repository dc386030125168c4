package unnamed

import com.fenvetix.pregnancytracker.R

/** The description row of a growth tracker metric's tab. */
data class GrowthDescriptionItem(val description: String) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_growth_tracker_description
}
