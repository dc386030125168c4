/*
 * Pairs a section title with its list of items of any type.
 */
package unnamed

data class ListSection(
    val title: String,
    val items: List<Any>,
)
