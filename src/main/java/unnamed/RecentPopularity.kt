/*
 * Holds optional female and male recent popularity entries; either may be null.
 */
package unnamed

data class RecentPopularity(
    val female: Female?,
    val male: Male?
)
