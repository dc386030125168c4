/*
 * One checklist entry with its label type, texts, links and selection flag.
 */
package unnamed

data class ChecklistItem(
    val id: Int,
    val type: PostLabel,
    val itemName: String,
    val itemImageUrl: String,
    val itemUrl: String,
    val isItemSelected: Boolean,
    val itemDescription: String
)
