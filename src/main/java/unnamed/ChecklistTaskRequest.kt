package unnamed

/**
 * A request to build the day's checklist tasks for one child of one user at the user's current
 * stage ([stageKey], the StageDay key), as ChecklistFlagStep emits it when the checklist flag is on
 * and the day is a checklist stage day.
 */
data class ChecklistTaskRequest(
    @JvmField val childId: Long,
    @JvmField val userId: String,
    @JvmField val stageKey: String,
)
