package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The photo editor's memory flow: a photo for [milestone], with its [description] (the flow's
 * label), as [WeekState] is for the bumpie flow.
 */
@Parcelize
data class MilestoneState(
    val milestone: Milestone,
    val description: String?
) : ParcelableIdentity {

    override fun getLabel(): String? = description
}
