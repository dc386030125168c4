package unnamed

/**
 * What the memory milestones sheet (MilestonesDialog) lists: every milestone, with the one already
 * chosen for the memory ([selected], none when null) highlighted.
 */
data class MilestonesListData(
    val selected: Milestone?,
    val milestones: List<Milestone>,
)
