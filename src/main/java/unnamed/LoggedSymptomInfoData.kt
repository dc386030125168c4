package unnamed

/**
 * The selected timestamp and all three labels may be null.
 */
data class LoggedSymptomInfoData(
    val loggedSymptomItems: ArrayList<SymptomItem2>,
    val showDateAndTime: Boolean,
    val selectedTimestamp: Long?,
    val stageDayLabel: String?,
    val dateLabel: String?,
    val timeLabel: String?
)
