package unnamed

import android.content.pm.ApplicationInfo
import android.webkit.WebView

/**
 * Opens the app's web views to remote debugging (chrome://inspect) in a debuggable build, and keeps
 * it off otherwise; the web view client calls it as pages start, finish and navigate.
 */
object WebViewDebugHelper {
    @JvmStatic
    fun attach(view: WebView) {
        val debuggable = view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        WebView.setWebContentsDebuggingEnabled(debuggable)
    }
}
