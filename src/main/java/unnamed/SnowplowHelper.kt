package unnamed

import android.content.Context

/**
 * The context-source entity sent with registration, calendar and tool events, for callers that
 * hold the context as an argument (Java and static calls); it is [MultiTypeAdapter2]'s
 * Context.buildSnowplowContext.
 */
object SnowplowHelper {
    @JvmStatic
    fun buildSnowplowContext(
        context: Context,
        eventTypeName: String,
        abTestName: String,
        intentSourceName: String,
        parentTypeName: String,
        childTypeName: String,
        featureName: String,
        contentPosterName: String,
    ): ContextSource = with(MultiTypeAdapter2) {
        context.buildSnowplowContext(
            eventTypeName, abTestName, intentSourceName, parentTypeName, childTypeName, featureName, contentPosterName
        )
    }
}
