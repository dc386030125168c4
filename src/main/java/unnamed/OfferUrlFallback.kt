package unnamed

import android.app.Activity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity

/**
 * What the offers screen does with an offer link that none of the app's own screens answers
 * (ExternalLinks.openUrl's fallback): it opens the link in the web view. [kind] 1 is the lead-gen
 * offer's go-to-offer and privacy links, 0 a bounty offer's call to action; both open the same way.
 */
class OfferUrlFallback(
    private val activity: Activity,
    private val url: String,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        activity.startActivity(WebViewActivity.getLaunchIntent(activity, url, "", false))
    }
}
