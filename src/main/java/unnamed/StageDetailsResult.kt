package unnamed

/**
 * The your-baby column of a stage page ([StageDetailsRepository.babyCache]): the user's and the
 * shown stage day, the [column] and the [videoUrl] of the shown stage's your-baby video (null when
 * the stage has none).
 */
data class StageDetailsResult(
    val userStageDay: StageDay,
    val contentStageDay: StageDay,
    val column: StageDetailsColumn,
    val videoUrl: String?,
)
