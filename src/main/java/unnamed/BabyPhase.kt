package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The home-screen widget's phase after the birth, in the baby's first year: the stage's month (0 in the
 * first weeks) and its week, and the age's label, as the widget providers show them.
 */
@Parcelize
data class BabyPhase(
    val weeks: Int,
    val days: Int,
    val label: String,
) : ParcelableItem2
