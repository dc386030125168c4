/*
 * Groups logged symptom rows with an optional selected timestamp, optional stage-day, date and
 * time labels, and a flag for showing date and time.
 */
package unnamed

data class LoggedSymptomInfoData(
    val loggedSymptomItems: List<LoggedSymptomItem>,
    val showDateAndTime: Boolean,
    val selectedTimestamp: Long?,
    val stageDayLabel: String?,
    val dateLabel: String?,
    val timeLabel: String?
)
