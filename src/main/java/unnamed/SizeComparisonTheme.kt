/*
 * Pairs an integer id with a default flag that may be null.
 */
package unnamed

data class SizeComparisonTheme(
    val id: Int,
    val default: Boolean?
)
