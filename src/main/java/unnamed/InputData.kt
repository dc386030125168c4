/*
 * Immutable pair of an optional user and the selected calendar filter.
 */
package unnamed

data class InputData(
    val user: User2?,
    val selectedFilter: CalendarFilter
)
