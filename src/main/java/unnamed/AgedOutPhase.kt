package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The home-screen widget's phase once the child is past the first year: the age in years and the
 * months beyond them, each with its label, as the widget providers show them.
 */
@Parcelize
data class AgedOutPhase(
    val year: Int,
    val yearText: String,
    val month: Int,
    val monthText: String,
) : ParcelableItem2
