/*
 * Holds WebView UID values and exposes onNewUid to page JavaScript. A received UID is always kept
 * in memory. It is written to the jsUid preference only while the weakly held host is still
 * reachable.
 */
package com.fenvetix.webview

import unnamed.StoredValue
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import java.lang.ref.WeakReference
import unnamed.AppPreferences2
import unnamed.CoroutineLauncher
import unnamed.Logger2
import unnamed.WebViewHost

class CoreUidManager {
    var hostRef: WeakReference<WebViewHost>? = null
    var uid: String? = null
    var initialUid: String? = null
    var previousUid: String? = null

    @Keep
    @JavascriptInterface
    fun onNewUid(uid: String?) {
        this.uid = uid
        // If the host has been collected, the new UID stays in memory only and is not persisted.
        hostRef?.get()?.let {
            Logger2.debug("CoreUidManager", null) { "New received UID $uid" }
            StoredValue.updatePreference((it.app.prefs as AppPreferences2).jsUid, uid)
        }
    }
}
