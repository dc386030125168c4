/*
 * Stores one user's selection state for a checklist item within a stage, section and category.
 */
package unnamed

data class MidwifeChecklistEntity(
    val id: Long,
    val userId: String,
    val stageName: String,
    val sectionId: Int,
    val categoryId: Int,
    val itemId: Int,
    val isSelected: Boolean,
)
