package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * One week's tile of the bumpies grid (NativeAdSection builds one per week of the chosen [filter] up
 * to the stage's last week): the [week], the week's bumpie when one was taken, and the user's
 * current week.
 */
data class BumpieTileItem(
    val week: Int,
    val stageMaxWeek: Int,
    val filter: BumpiesFilter,
    val bumpie: Bumpie2?,
    val currentWeek: Int,
) : ListItem5(null) {

    override val layoutRes: Int get() = R.layout.view_bumpie_tile

    /** A week has one tile. */
    override val itemId: Any? get() = week
}
