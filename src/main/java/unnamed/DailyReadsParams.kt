package unnamed

/**
 * What a daily reads fetch asks for (DailyReadsRepository2.fetchDailyReads): the stage week the
 * reads are for; [key] names it for the Feed query, as its stage week and, prefixed with
 * "daily-reads-", as its feed name.
 */
data class DailyReadsParams(val stageWeekName: String) {
    fun key(): String = stageWeekName
}
