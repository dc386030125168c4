/*
 * Whether a user selected one product within a stage, section and category.
 */
package unnamed

data class ShoppingChecklist(
    val id: Long,
    val userId: String,
    val stageName: String,
    val sectionId: Int,
    val categoryId: Int,
    val productId: Int,
    val isSelected: Boolean
)
