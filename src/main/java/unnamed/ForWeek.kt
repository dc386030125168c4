/*
 * Holds one user's stage info: global and legacy ids, stage name, reference date and current flag.
 */
package unnamed

data class ForWeek(
    override val userGlobalId: String,
    override val userLegacyId: Long,
    override val stageName: String,
    override val userStageReferenceDate: String,
    override val isCurrentStage: Boolean
) : StageInfo
