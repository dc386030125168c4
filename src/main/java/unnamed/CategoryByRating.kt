/*
 * Pairs an optional category name with its Rating2 value as plain data.
 */
package unnamed

data class CategoryByRating(
    val category: String?,
    val rating: Rating2,
)
