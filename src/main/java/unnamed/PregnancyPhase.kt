package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The home-screen widget's phase while pregnant: the current week and the trimester's label, as the
 * widget providers show them (text1, text2).
 */
@Parcelize
data class PregnancyPhase(
    val week: Int,
    val trimesterText: String,
) : ParcelableItem2
