/*
 * A time range from start to end with a list of texts that may contain nulls.
 */
package unnamed

data class TimeOfDayText(
    val start: Long,
    val end: Long,

    val text: List<MonthDateText?>,
) {

    override fun toString(): String {
        // Printed as ForTimeOfDay, not TimeOfDayText.
        return "ForTimeOfDay(start=$start, end=$end, text=$text)"
    }
}
