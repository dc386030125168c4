package unnamed

/**
 * One user's selected state for a midwife checklist item (stage name and section, category and
 * item ids), as FlowStep2 maps it from a [MidwifeChecklistEntity] row.
 */
data class MidwifeChecklistItem(
    val id: Long,
    val userId: String,
    val stageName: String,
    val sectionId: Int,
    val categoryId: Int,
    val itemId: Int,
    val isSelected: Boolean,
)
