package unnamed

/**
 * Both fields are nullable, so either may be absent.
 */
data class Recommended(
    val stageWeekName: String?, val recommendedResults: List<*>?
)
