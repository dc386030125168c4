package unnamed

import android.webkit.WebView
import com.fenvetix.pregbaby.ui.webview.PregBabyWebView

/**
 * The web view that a CoreUidManager reports to (held weakly): a UID that the page's script sends
 * is stored in the settings of [app], the app's web view.
 */
abstract class WebViewHost(@JvmField val app: PregBabyWebView) {
    @JvmField
    val webView: WebView = app
}
