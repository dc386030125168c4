package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The due-date calculator's ultrasound method: the date of the scan and the pregnancy's age on
 * that day, in [weeks] and [days], as the scan measured it.
 */
@Parcelize
data class UltrasoundState(
    val startDate: Long,
    val weeks: Int,
    val days: Int,
) : PeriodRecord {

    companion object {
        /**
         * [state] with the given fields replaced, as the data class's copy does for the callers
         * that pass a defaults mask: a set bit (1 start date, 2 weeks, 4 days) keeps that field of
         * [state].
         */
        @JvmStatic
        fun copyWith(state: UltrasoundState, startDate: Long, weeks: Int, days: Int, defaults: Int): UltrasoundState =
            state.copy(
                startDate = if (defaults and 1 != 0) state.startDate else startDate,
                weeks = if (defaults and 2 != 0) state.weeks else weeks,
                days = if (defaults and 4 != 0) state.days else days,
            )
    }
}
