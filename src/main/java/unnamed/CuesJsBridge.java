/*
 * Receives calls from JavaScript in a WebView and reposts each one onto handler, so the work runs
 * on that handler's thread rather than on the thread the WebView calls from.
 */
package unnamed;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.HashSet;

public final class CuesJsBridge {
    public Handler handler;
    public HashSet listeners;
    public HashSet callbacks;

    @JavascriptInterface
    public final void getCues(final String s) {
        this.handler.post(new DispatchTask(17, this, s));
    }

    @JavascriptInterface
    public final void handleBufferingState() {
        this.handler.post(new PostedTask(this, 22));
    }
}
