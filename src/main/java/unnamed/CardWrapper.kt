package unnamed

/**
 * A stored checklist with its tasks: the Checklist row and the ChecklistTask rows whose
 * ChecklistId is its _id, as the checklist queries read them.
 */
data class CardWrapper(
    @JvmField val checklist: ChecklistEntity,
    @JvmField val tasks: List<ChecklistTaskEntity>,
)
