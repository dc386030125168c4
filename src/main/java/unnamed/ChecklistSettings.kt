package unnamed

/**
 * What one checklist run works on, as the graph provides it to the checklist worker: the signed-in
 * user ([userId], whose checklists they are), the target date the checklists are built for
 * ([tokens], stored as the checklist's TargetDate) and the user's children to evaluate.
 */
class ChecklistSettings(
    @JvmField val userId: String,
    @JvmField val tokens: String,
    private val users: List<UserChild>,
) {
    /** The children whose checklist is evaluated in this run (one already stored is skipped). */
    fun pendingUsers(): List<UserChild> = users
}
