/*
 * Carries a pk and sk string pair plus a numeric updateDate as one immutable value compared by
 * content.
 */
package unnamed

data class CalendarEventsLastEvaluatedKey(
    val pk: String,
    val sk: String,
    val updateDate: Double
)
