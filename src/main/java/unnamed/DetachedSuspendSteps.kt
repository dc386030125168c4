@file:JvmName("DetachedSuspendSteps")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/*
 * SuspendSteps' step that no built file uses: the prompt item of a user-state update, which only
 * DetachedFlowWrapper's budget constructor maps its flow with. It stays out with it.
 */

/**
 * The prompt item for a user-state update. Preconception is never eligible; pregnancy in week 2 or earlier
 * depends on the user check, and every other stage is eligible.
 */
fun promptItemOf(): suspend (UserStateUpdate) -> Flow<PromptFlags> = { update ->
    val state = update.state
    val stage = state.stage
    val eligible = if (StageUtils.isPreconception(stage)) {
        false
    } else if (StageUtils.isPregnancy(stage) && stage.week <= 2) {
        AppUtils.shouldShowForUser(state.user)
    } else {
        true
    }
    flowOf(PromptFlags(eligible, !state.isLimited))
}
