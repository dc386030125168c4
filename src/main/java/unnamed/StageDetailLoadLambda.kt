/*
 * Turns a loaded baby-content result, a flag, a skin tone and an optional tooltip into a screen
 * state. Each invoke builds a fresh instance that carries the four inputs and runs its body at
 * once. An error result maps to an error state, and a missing image for the skin tone maps to a
 * general error. Otherwise it builds a YourBaby content state with week-based flexible messages
 * and, when enabled, the kick counter module.
 */
package unnamed

import android.app.Application
import com.fenvetix.abtests.entity.KickCounterModule
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.abtests.entity.findMessage
import com.fenvetix.pregnancytracker.R
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function5

class StageDetailLoadLambda(
    val application: Application,
    val repository: YourBabyViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(5, completion),
    Function5<ApiResult<YourBabyContent, ErrorWithCause>, Boolean, SkinTone, TooltipType?, Continuation<Any?>, Any?> {
    /**
     * These four fields hold the inputs passed to invoke until invokeSuspend reads them.
     */
    var state: ApiResult<YourBabyContent, ErrorWithCause>? = null
    var isEnabled: Boolean = false
    var stage: SkinTone? = null
    var profile: TooltipType? = null

    override fun invoke(
        state: ApiResult<YourBabyContent, ErrorWithCause>,
        isEnabled: Boolean,
        stage: SkinTone,
        profile: TooltipType?,
        completion: Continuation<Any?>,
    ): Any? {
        // A new instance per call keeps the inputs of separate calls apart.
        val lambda = StageDetailLoadLambda(application, repository, completion)
        lambda.state = state
        lambda.isEnabled = isEnabled
        lambda.stage = stage
        lambda.profile = profile
        // The body has no suspension point, so this returns the finished state directly.
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val analytics = repository.analytics
        val state = this.state
        val isEnabled = this.isEnabled
        val stage = this.stage
        val profile = this.profile

        // The three outcomes return different types: the ApiError mapping here, a bare
        // ErrorWithCause when no image matches, and a ContentState on success.
        if (state is ApiError) {
            return state.toErrorScreenState(application, null)
        }

        if (state !is ApiSuccess) {
            // Reached only if the result is neither ApiError nor ApiSuccess.
            throw NoWhenBranchMatchedException()
        }
        val `$this$toScreenState` = state.data
        // Without an image for the selected skin tone there is nothing to show.
        val image = `$this$toScreenState`.images.firstOrNull { it.skinTone == stage }
            ?: return ErrorWithCause(repository.application.getString(R.string.error__general), null)

        val weekStage = `$this$toScreenState`.week
        val week = weekStage.number
        val size = `$this$toScreenState`.size
        val description = `$this$toScreenState`.description
        val images = `$this$toScreenState`.images
        val details = `$this$toScreenState`.hotspots
        val videoId = `$this$toScreenState`.videoId

        // Top and bottom messages are looked up by the same week number.
        val topMessages =
            analytics.stageDetailMessages.findMessage(StageDetailFlexibleMessages.Type.YourBaby, StageDetailFlexibleMessages.Position.Top, week)
        val bottomMessages =
            analytics.stageDetailMessages.findMessage(StageDetailFlexibleMessages.Type.YourBaby, StageDetailFlexibleMessages.Position.Bottom, week)

        // Throws if the kick counter value is not a KickCounterModule.
        val kickCounter = analytics.kickCounter.value as KickCounterModule
        // The module needs both the resource flag and the week: if the weeks cover 28 to 40, week
        // 30 keeps it and week 20 gives null.
        val kickCounterModule = if (repository.application.resources.getBoolean(R.bool.feature_flag__tools__kick_tracker)
            && week in kickCounter.weeks
        ) kickCounter else null

        return ContentState(
            YourBaby(
                size,
                weekStage,
                description,
                image,
                images,
                details,
                profile,
                videoId,
                isEnabled,
                topMessages,
                bottomMessages,
                kickCounterModule,
            ),
            true,
        )
    }
}
