package unnamed

import android.webkit.WebView

/**
 * Runs an Open Measurement bridge script on the web view's own looper: OmidBridgeScripts.callBridge posts it there when
 * the caller is on another thread. kind is the merged lambda's case number (callBridge passes 0).
 */
class ScriptRunnable(
    @JvmField val owner: OmidBridgeScripts,
    @JvmField val view: WebView,
    @JvmField val script: String,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        OmidBridgeScripts.runScript(view, script)
    }
}
