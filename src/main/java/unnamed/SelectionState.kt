package unnamed

/**
 * The products the user ticked on the shopping checklist, as the ShoppingChecklist table keeps them
 * (ProgressViewModel's selection; [ChecklistQuery] reads the rows, one per product of a section's
 * category). A product without a row keeps the checklist's own selected state.
 */
data class SelectionState(val rows: List<Row> = emptyList()) {

    /** One ShoppingChecklist row: the product of a section's category, and whether it is ticked. */
    data class Row(
        val id: Long,
        val userId: String?,
        val stageName: String?,
        val sectionId: Int,
        val categoryId: Int,
        val productId: Int,
        val isSelected: Boolean,
    )

    /** The stored state of the product, or null when the table holds no row for it. */
    fun selectedState(sectionId: Int, categoryId: Int, productId: Int): Boolean? =
        rows.lastOrNull { it.sectionId == sectionId && it.categoryId == categoryId && it.productId == productId }?.isSelected
}
