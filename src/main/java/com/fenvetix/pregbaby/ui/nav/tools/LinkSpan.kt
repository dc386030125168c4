/*
 * On tap, opens the link in WebViewActivity if a network connection is available and otherwise
 * shows the no-connectivity dialog; a view without a context makes the tap do nothing.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import android.text.style.URLSpan
import android.view.View
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.DialogUtil
import com.fenvetix.pregbaby.util.NetworkUtil

class LinkSpan(private val url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        widget.context?.run {
            if (NetworkUtil.networkConnectionAvailable(this)) {
                startActivity(WebViewActivity.getLaunchIntent(this, url, "tools", false))
            } else {
                DialogUtil.showNoConnectivityDialog(widget.context)
            }
        }
    }
}
