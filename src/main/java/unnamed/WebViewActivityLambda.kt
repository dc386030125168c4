/*
 * Supplies back handling and intent extras for a WebViewActivity, selected by kind. Kind 0 handles
 * back: it hides a shown custom view first, then steps back in web history, and otherwise finishes
 * the activity. Kind 1 returns the internal sub-source extra, defaulting to an empty string, and
 * any other kind returns the do-not-track flag, defaulting to false.
 */
package unnamed

import com.fenvetix.pregbaby.ui.webview.WebViewActivity

class WebViewActivityLambda(
    private val activity: WebViewActivity,
    private val kind: Int,
) : () -> Any?
{
    
    override operator fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val activity = this.activity
                val customView = activity.customView
                if (customView != null) {
                    this.activity.onHideCustomView()
                    kotlin.Unit
                } else if (this.activity.binding.webView.canGoBack() && !this.activity.intent.getBooleanExtra("EXTRA.isFromResetPasswordFlow", false)) {
                    this.activity.binding.webView.goBack()
                    kotlin.Unit
                } else {
                    this.activity.finish()
                    kotlin.Unit
                }
            }
            1 -> {
                val companion = WebViewActivity.Companion
                val intent = this.activity.intent
                if (intent != null) {
                    // A missing intent and a missing extra both give an empty string, so callers
                    // never receive null.
                    intent.getStringExtra("EXTRA.internalSubSource") ?: ""
                } else ""
            }
else -> { 
            val companion2 = WebViewActivity.Companion
            val intent2 = this.activity.intent
            // A missing intent or extra yields false, so tracking stays on unless the flag was
            // passed.
            if (intent2 != null) {
            intent2.getBooleanExtra("EXTRA.doNotTrack", false)
        } else false
        }
        }
    }
}
