package unnamed

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregnancytracker.R

/**
 * The stage-details list's tab bar row (StageNavViewHolder): the tab the page shows, selected in
 * the bar, and the id of the page's stage, which a tap hands on with the chosen tab.
 */
data class StageNavItem(
    @JvmField val selectedTab: StageDetailsActivity.StageTab,
    @JvmField val stageId: Long,
) : ListItem5(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_stage_details_navigation

    override val itemId: Any?
        get() = layoutRes
}
