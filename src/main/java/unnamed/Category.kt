/*
 * Pairs a category id and target audience with optional checklist data.
 */
package unnamed

data class Category(
    val id: Int,
    val targetAudience: String,
    val checklistData: ChecklistData?
)
