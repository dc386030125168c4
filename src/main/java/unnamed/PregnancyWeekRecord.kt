package unnamed

/**
 * A stage day as a record with optional fields (AppHelpers.buildPregnancyWeek turns it into the app's
 * [StageDay], whose fields it mirrors one to one; every field but [key] and [endMillis] must be set by
 * then). R8 had merged this role into the name PregnancyWeekSource, whose other roles (a week counter,
 * a stage-mapper event) stay with their own callers.
 */
data class PregnancyWeekRecord(
    val key: String,
    val name: String?,
    val startMillis: Long?,
    val description: String?,
    val label: String?,
    val endMillis: Long,
    val dayNumber: Int?,
    val weekNumber: Int?,
    val trimester: Int?,
    val position: Int?,
    val totalDays: Int?,
    val sortOrder: Int?,
)
