package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * A screen that describes itself to the analytics tracker: its Snowplow screen context and the
 * static id of its screen view (what StringProvider's screen-context kinds read from the screen
 * they are given).
 */
interface ContextFactory {
    fun screenContext(): SnowplowContext

    fun screenViewStaticId(): String
}
