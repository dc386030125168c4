package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The photo editor's bumpie flow: a photo for pregnancy week [week], with its [description] (the
 * flow's label, as the memory flow's section is).
 */
@Parcelize
data class WeekState(
    val week: Int,
    val description: String?
) : ParcelableIdentity {

    val weekNumber: Int get() = week

    override fun getLabel(): String? = description
}
