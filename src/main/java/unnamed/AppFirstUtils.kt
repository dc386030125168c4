package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Screen helpers the activities and card holders share.
 */
object AppFirstUtils {

    /**
     * A plain ACTION_VIEW intent for [url], without Custom Tabs extras, so the browser opens it;
     * null for a blank URL.
     */
    @JvmStatic
    fun createBrowserIntent(url: String): Intent? =
        if (url.isBlank()) null else Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * A move to the next or previous page of a story ([action] "app_first_next" or
     * "app_first_previous"), tracked on the story page it was made from.
     */
    @JvmStatic
    fun trackNavigation(context: Context, event: StoryAnalyticsEvent, action: String) {
        SnowplowManager.trackEvent(
            context, event.internalPageId, event.sourceContextTactic, event.story.id, action, listOf("story"), emptyList()
        )
    }

    /**
     * A story page's CTA that leaves the story for [url] ([label] its text, e.g. "Read more"), tracked
     * on that page like [trackNavigation].
     */
    @JvmStatic
    fun trackClickout(context: Context, event: StoryAnalyticsEvent, label: String, url: String?) {
        SnowplowManager.trackEvent(
            context, event.internalPageId, event.sourceContextTactic, url.orEmpty(), label, listOf("story"), emptyList()
        )
    }

    /** A story shared from its page, tracked on that page like [trackNavigation]. */
    @JvmStatic
    fun trackShare(context: Context, event: StoryAnalyticsEvent) {
        trackNavigation(context, event, "share")
    }
}
