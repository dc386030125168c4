/*
 * Holds one checklist's id, name, PostLabel type and its items; the items list may be null.
 */
package unnamed

data class ChecklistData(
    val checklistId: Int,
    val checklistName: String,
    val checklistType: PostLabel,
    val checklistItems: List<ChecklistItem>?
)
