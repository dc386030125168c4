package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.ui.webview.WebViewActivity

/**
 * Opens a link tapped in content, as the tools screens do: a URL the deep-link handler accepts
 * stays in the app, any other opens in the web view (BaseActivity.openUrl); an empty URL does
 * nothing.
 */
fun startLink(context: Context, url: String) {
    if (url.isEmpty()) return
    val activity = context as? Activity
    if (activity != null && DeepLinkUtils.handle(activity, url, null).handled) return
    val intent = WebViewActivity.createWebViewIntent(context, url, false)
    if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/** The text (HTML) as styled text whose links open through [startLink], as the other linkified texts. */
fun linkify(text: String): CharSequence = text.linkifyWithHandler(::startLink)
