package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

import android.content.Context
import com.fenvetix.analytics.LocalyticsManager

/**
 * The screens' analytics calls: screen views and events go to [SnowplowManager] with their
 * context entities; the older three-name page views go to Localytics' screen-viewed event.
 */
object AnalyticsTracker {

    @JvmStatic
    fun trackScreenView(
        context: Context,
        screenName: String,
        parentScreenName: String,
        pageViewId: String?,
        contextualParams: List<SnowplowContext>,
    ) {
        SnowplowManager.trackScreenView(context, screenName, parentScreenName, pageViewId.orEmpty(), contextualParams)
    }

    /** A screen view whose id comes before its name and type. */
    @JvmStatic
    fun trackScreen(
        context: Context,
        screenId: String,
        screenName: String,
        screenType: String,
        contextualParams: List<SnowplowContext>,
    ) {
        SnowplowManager.trackScreenView(context, screenName, screenType, screenId, contextualParams)
    }

    @JvmStatic
    fun trackEvent(
        context: Context,
        linkName: String,
        linkType: String,
        functionName: String,
        eventName: String,
        analyticsEvents: List<String>,
        contextualParams: List<SnowplowContext>,
    ) {
        SnowplowManager.trackEvent(context, linkName, linkType, functionName, eventName, analyticsEvents, contextualParams)
    }

    /** A user action; sent as an event. */
    @JvmStatic
    fun trackAction(
        context: Context,
        linkName: String,
        linkType: String,
        functionName: String,
        eventName: String,
        analyticsEvents: List<String>,
        contextualParams: List<SnowplowContext>,
    ) {
        trackEvent(context, linkName, linkType, functionName, eventName, analyticsEvents, contextualParams)
    }

    /** Sends an event that is already built, with its context entities. */
    @JvmStatic
    fun track(context: Context, event: SnowplowContext, contextualParams: List<SnowplowContext>) {
        SnowplowManager.send(context, event, contextualParams)
    }

    /** A screen view given by its id, name and type, as [trackScreen]. */
    @JvmStatic
    fun track(
        context: Context,
        screenId: String,
        screenName: String,
        screenType: String,
        contextualParams: List<SnowplowContext>,
    ) {
        trackScreen(context, screenId, screenName, screenType, contextualParams)
    }

    /** A page view as a screen view: the page's name, its section as the type, and its id. */
    @JvmStatic
    fun trackPageView(
        context: Context,
        pageName: String,
        pageId: String,
        contentId: String,
        section: String,
        params: List<SnowplowContext>,
    ) {
        SnowplowManager.trackScreenView(context, pageName, section, pageId, params)
    }

    /** The older page view: screen, tool and app area, tagged in Localytics. */
    @JvmStatic
    fun trackPageView(screen: String, tool: String, appArea: String) {
        LocalyticsManager.trackScreenViewedEvent(screen, tool, appArea)
    }

    @JvmStatic
    fun trackScreen(screen: String, tool: String, appArea: String) {
        trackPageView(screen, tool, appArea)
    }
}
