package unnamed

import android.content.Context
import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * The analytics context of the widget (screen section, form or card) an event comes from, sent
 * with screen views beside the user context. Empty values are left out of the payload;
 * [context] is the screen that builds it and is not sent.
 */
class ConfiguredWidget(
    context: Context,
    widgetType: String,
    widgetId: String,
    widgetPosition: String,
    widgetName: String,
    widgetContainerId: String,
    experimentId: String,
    experimentVariation: String,
    contentTopic: String,
    isLightMode: Boolean,
) : SnowplowContext(
    schemaId = SCHEMA_ID,
    requiredAttributes = listOf("widget_type", "widget_name"),
    payloadBuilder = {
        it.add("widget_type", widgetType)
        it.add("widget_id", widgetId)
        it.add("widget_position", widgetPosition)
        it.add("widget_name", widgetName)
        it.add("widget_container_id", widgetContainerId)
        it.add("experiment_id", experimentId)
        it.add("experiment_variation", experimentVariation)
        it.add("content_topic", contentTopic)
        it.add("is_light_mode", isLightMode)
    },
) {
    companion object {
        private const val SCHEMA_ID = "iglu:com.ehg-pp/context-widget/jsonschema/1-0-0"
    }
}
