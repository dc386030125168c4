package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View

/**
 * Markdown's default link resolver: opens the link in a browser (https when it has no scheme). This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class BrowserLinkResolver : ViewResolver {
    override fun resolve(view: View, urlString: String) {
        val rawUri = Uri.parse(urlString)
        // A link with no scheme is opened as https.
        val parseUri = if (TextUtils.isEmpty(rawUri.scheme)) rawUri.buildUpon().scheme("https").build() else rawUri
        val context = view.context
        val intent = Intent("android.intent.action.VIEW", parseUri)
        // Tags the intent with this app's package so a browser can reuse the same window for it.
        intent.putExtra("com.android.browser.application_id", context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no handling activity the link is dropped and only a warning is logged.
            Log.w("LinkResolverDef", "Actvity was not found for the link: '" + urlString + "'")
        }
    }
}
