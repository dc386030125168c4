package unnamed

/**
 * A member's stage as the stage queries return it ([ForWeek] is the one-week kind): the member's
 * ids, the stage's name, its reference date as the server's raw string, and whether it is the
 * member's current stage.
 */
interface StageInfo {
    val userGlobalId: String
    val userLegacyId: Long
    val stageName: String
    val userStageReferenceDate: String
    val isCurrentStage: Boolean
}
