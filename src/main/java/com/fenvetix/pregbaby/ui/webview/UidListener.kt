package com.fenvetix.pregbaby.ui.webview

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * What the web pages' uid bridge (CoreUidManager) reaches back to: the web view that attached it,
 * through its application (the app's preferences keep the uid). The manager holds this only
 * weakly; the web view holds it for as long as it lives.
 */
class UidListener(private val webView: PregBabyWebView) {

    val app: PregBabyApplication
        get() = webView.app
}
