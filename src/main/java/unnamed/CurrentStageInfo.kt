package unnamed

/**
 * The stage the calendar's summary page is built for (CalendarViewModel reads it into its
 * StageSummary): the user's stage day, the content's stage day (the page's current stage), and the
 * stage's artifact, the article the page shows.
 */
data class CurrentStageInfo(
    val stage: StageDay,
    val currentStage: StageDay,
    val trimesterProgress: MediaResource,
)
