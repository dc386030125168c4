/*
 * Returns whether dueDate's start of day falls at or before todayMillis; every kind runs the same
 * check.
 */
package unnamed

class TimeCheckLambda(
    private val kind: Int,
    private val clock: EventRepository,
) {
    suspend operator fun invoke(other: Long, dueDate: Long): Boolean =
        when (kind) {
            1 -> dueDate.startOfDayInEDT() <= todayMillis
            else -> dueDate.startOfDayInEDT() <= todayMillis
        }
}
