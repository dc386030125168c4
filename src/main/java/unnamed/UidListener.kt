package unnamed

import com.fenvetix.pregbaby.ui.webview.PregBabyWebView

/** PregBabyWebView's listener for the browser UID that its page scripts hand to CoreUidManager. */
class UidListener(webView: PregBabyWebView) : WebViewHost(webView)
