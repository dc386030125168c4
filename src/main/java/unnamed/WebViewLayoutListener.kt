/*
 * Reports a WebView ad's size and position to its MRAID page after the next layout. It writes
 * state into the bridge and then runs a built script. The primary constructor handles the first
 * layout and sets the default state. The swapped-argument constructor handles later resizes.
 */
package unnamed

import android.view.View
import android.webkit.WebView

class WebViewLayoutListener (private val webView: WebView,
                             private val bridge: MraidBridge) : View.OnLayoutChangeListener {
    // Set when the listener reports a resize of the laid-out view instead of the initial default layout
    private var tracksResize = false

    /**
     * Only the argument order picks the mode: (bridge, webView) turns resize tracking on.
     */
    constructor(bridge: MraidBridge, webView: WebView) : this(webView, bridge) {
        tracksResize = true
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so each listener handles a single layout. A new one
        // must be added for the next layout.
        v!!.removeOnLayoutChangeListener(this)

        if (tracksResize) {
            // Sizes and offsets come from the view that was laid out, converted from pixels to dp.
            val displayMetrics = v.resources.displayMetrics
            val width = BabyProfileUtils.toDp(displayMetrics, v.width)
            val height = BabyProfileUtils.toDp(displayMetrics, v.height)
            val currentPosition = AdPosition(
                width,
                height,
                BabyProfileUtils.toDp(displayMetrics, v.left),
                BabyProfileUtils.toDp(displayMetrics, v.top)
            )
            bridge.mraidState.CurrentPosition = currentPosition
            var stateChanged = false
            // Only inline placements move to resized. stateChanged is true only when the state was
            // not already resized, so repeated resizes send no further setState or state-change
            // event.
            if (bridge.mraidState.PlacementType == "inline") {
                stateChanged = bridge.mraidState.State != "resized"
                bridge.mraidState.State = "resized"
            }
            val js = StringBuilder()
            MraidScripts.appendCurrentPosition(js, bridge.mraidState.CurrentPosition, false)
            if (stateChanged) {
                MraidScripts.appendSetState(bridge.mraidState.State, js)
            }
            MraidScripts.appendSizeChange(js, AdSize(width, height))
            if (stateChanged) {
                MraidScripts.appendStateChangeEvent("resized", js)
            }

            webView.evaluateJavascript(js.toString(), null)
            return
        }

        // The initial layout reads the WebView itself. It stores the position as both current and
        // default before announcing the default state.
        val width = BabyProfileUtils.toDp(webView.resources.displayMetrics, webView.width)
        val height = BabyProfileUtils.toDp(webView.resources.displayMetrics, webView.height)
        val currentPosition = AdPosition(
            width,
            height,
            BabyProfileUtils.toDp(webView.resources.displayMetrics, webView.left),
            BabyProfileUtils.toDp(webView.resources.displayMetrics, webView.top)
        )
        val js = StringBuilder()

        bridge.mraidState.CurrentPosition = currentPosition
        bridge.mraidState.DefaultPosition = currentPosition
        bridge.mraidState.State = "default"
        MraidScripts.appendCurrentPosition(js, bridge.mraidState.CurrentPosition, true)
        MraidScripts.appendSetState(bridge.mraidState.State, js)
        MraidScripts.appendSizeChange(js, AdSize(width, height))
        MraidScripts.appendStateChangeEvent("default", js)

        webView.evaluateJavascript(js.toString(), null)
    }
}
