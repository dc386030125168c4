package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The home-screen widget's phase after the birth, in the baby's first year: the age in whole weeks and
 * the days beyond them, and the age's label, as the widget providers show them.
 */
@Parcelize
data class BabyPhase(
    val weeks: Int,
    val days: Int,
    val label: String,
) : ParcelableItem2
