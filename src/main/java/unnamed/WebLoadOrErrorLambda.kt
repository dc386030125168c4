package unnamed

import android.view.View
import android.webkit.WebView

/** Closes the owner's channel and hands every element still in it to [onUndelivered]. */
internal fun closeHandler(
    onClose: CloseCallback,
    owner: ChannelOwner,
    onUndelivered: (Any, Throwable) -> Unit
): (Throwable) -> Unit = { cause ->
    onClose.invoke(cause)
    val channel = owner.channel
    channel.close(cause, false)
    do {
        var element: Any? = channel.poll()
        // A closed marker counts as no element, so it ends the drain.
        if (element is ClosedMarker) {
            element = null
        }
        // Polling stops at the first empty result. Every element left before it goes to
        // onUndelivered with the close cause.
        val delivered = if (element != null) {
            onUndelivered(element, cause)
            Unit
        } else {
            null
        }
    } while (delivered != null)
}

/** Loads the given content into [webView] once the view is available. */
internal fun loadContentOnView(webView: WebView, baseUrl: String?, data: String): (View) -> Unit = {
    webView.loadDataWithBaseURL(baseUrl, data, null, null, null)
}
