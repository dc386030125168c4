package unnamed

import android.content.Context
import com.fenvetix.analytics.snowplow.context.ContextSource100
import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * The context-source entity (schema context-source 1-0-0, [ContextSource100]) sent with
 * registration, calendar and tool events, for callers that hold the context as an argument (Java
 * and static calls). The seven names fill the entity's internal sub source, tactic, section, page
 * type, page id, form id and form page, in that order; platform and source keep their defaults.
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
    ): SnowplowContext = ContextSource100(
        context,
        internalSubSource = eventTypeName,
        internalTactic = abTestName,
        internalSection = intentSourceName,
        internalPageType = parentTypeName,
        internalPageId = childTypeName,
        internalFormId = featureName,
        internalFormPage = contentPosterName,
    )
}
