package unnamed

import com.fenvetix.pregnancytracker.R

/** The brain break module's babble game row, for the home feed data that holds the game's state. */
class BabbleModuleItem(@JvmField val model: HomeFeedData) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.view_holder_brain_break_babble_module
}
