/*
 * Groups a user with four StageDay values: the user's stage, the content stage, and the first and
 * last days of that content stage.
 */
package unnamed

data class VisualizationInputData(
    val user: User2,
    val userStage: StageDay,
    val contentStage: StageDay,
    val contentStageFirstDay: StageDay,
    val contentStageLastDay: StageDay,
) {
  public override fun toString(): String = ("VisualizationInputData(user=" + user + ", userStage=" +
      userStage + ", contentStage=" + contentStage + ", contentStageFirstDay=" +
      contentStageFirstDay + ", contentStageLastDay=" + contentStageLastDay + ")")
}
