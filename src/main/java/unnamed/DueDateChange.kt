package unnamed

/** A change of a child's due date (or birth date) to [timestamp], as the profile screen dispatches it. */
data class DueDateChange(
    override val childId: Long,
    val timestamp: Long,
) : EditItem
