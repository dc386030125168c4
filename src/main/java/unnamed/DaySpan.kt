package unnamed

/** A span of stage days, from [startDay] to [endDay] (both inclusive). */
data class DaySpan(
    @JvmField val startDay: StageDay?,
    @JvmField val endDay: StageDay?,
)
