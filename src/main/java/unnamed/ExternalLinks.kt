package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a link that an offer or a bounty card hands out: a link that one of the app's own screens
 * answers opens that screen; any other link is left to the caller's fallback (which opens it in
 * the web view).
 */
object ExternalLinks {

    @JvmStatic
    fun openUrl(activity: Activity, url: String, fallback: () -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            fallback()
        }
    }
}
