package unnamed

/**
 * The daily reads of one opened stage (week) of a user: StageDailyReadsActivity hands it to the
 * view model's load, and StageCardFilter keeps the cards whose stage mapping id contains the
 * stage's key ([stageName]).
 */
data class ForWeekStage(
    val gid: String,
    val bid: Long,
    val key: String,
    val description: String,
    val isDefaultStage: Boolean,
) : StageFilter {
    override val stageName: String get() = key
}
