package unnamed

/**
 * What a stage-details page is cached under: the user's own stage day and the stage day whose
 * content is shown (they differ when the user browses another week).
 */
data class StageDetailsKey(val userStageDay: StageDay, val contentStageDay: StageDay)
