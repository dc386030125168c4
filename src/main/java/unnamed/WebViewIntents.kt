package unnamed

import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.ui.webview.WebViewActivity

/**
 * The web view's launch intent as the link handlers build it (article links, the calendar's links,
 * the baby-name inspiration page): WebViewActivity's createWebViewIntent with the page name, the
 * tracking metadata and the screen name it is reported under, plus its doNotTrack and title extras.
 */
object WebViewIntents {

    /**
     * [defaults] is the callers' mask of the arguments they left at their defaults; it changes
     * nothing here. A null [title] shows no title.
     */
    @JvmStatic
    fun newIntent(
        companion: WebViewActivity.Companion,
        context: Context,
        url: String?,
        doNotTrack: Boolean,
        title: String?,
        pageName: String?,
        screenViewPageName: String?,
        trackingMetadata: ContentTrackingMetadata?,
        @Suppress("UNUSED_PARAMETER") defaults: Int
    ): Intent {
        val intent = companion.createWebViewIntent(
            context, url,
            pageName = pageName,
            trackingMetadata = trackingMetadata,
            screenViewPageName = screenViewPageName
        ).putExtra("EXTRA.doNotTrack", doNotTrack)
        if (title != null) {
            intent.putExtra("EXTRA.title", title)
        }
        return intent
    }
}
