package unnamed

import android.view.View
import android.webkit.WebChromeClient.CustomViewCallback

/** The screen that shows a page's fullscreen video (the web chrome client's custom view). */
interface VideoInterface {

    fun onShowCustomView(view: View, callback: CustomViewCallback)

    fun onHideCustomView()
}
