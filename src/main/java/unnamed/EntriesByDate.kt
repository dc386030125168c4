/*
 * Groups an untyped list of entries under one timestamp.
 */
package unnamed

data class EntriesByDate(
    val timestamp: Long,
    val entries: List<Any?>,
)
