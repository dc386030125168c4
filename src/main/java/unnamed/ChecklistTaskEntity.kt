package unnamed

/**
 * One row of the ChecklistTask table: a task of the checklist [checklistId] (the Checklist row's
 * _id); [id] is 0 for a row not stored yet. The stored form of [Task3].
 */
data class ChecklistTaskEntity(
    @JvmField val id: Long,
    @JvmField val uuid: String,
    @JvmField val checklistId: Long,
    @JvmField val category: TaskCategory,
    @JvmField val type: AppSection,
    @JvmField val priority: TaskPriority,
    @JvmField val text: String,
    @JvmField val affirmationText: String?,
    @JvmField val url: String?,
    @JvmField val iconUrl: String?,
    @JvmField val isCompleted: Boolean,
    @JvmField val sortOrder: Int,
)
