/*
 * Handles a crashed WebView renderer for one of two native bridge versions, chosen by kind: 0
 * selects NativeBridgeV1 and any other value selects NativeBridgeV2. For either version it logs
 * the crash, and if the crashed view is the bridge's own it swaps the delegate for a
 * NullBridgeClient. It then destroys the view and reports the crash as handled.
 */
package unnamed;

import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RenderGoneClient extends WebViewClient {
    /**
     * This decides which bridge type owner is cast to, so owner must match it or the cast throws.
     */
    public final int kind;
    public final Object owner;

    public RenderGoneClient(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            case 0:
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + view);
                NativeBridgeV1 nativeBridgeV1 = (NativeBridgeV1) this.owner;
                // This is a reference comparison. A crash in another WebView using this client
                // still destroys that view but leaves this bridge's delegate in place.
                if (nativeBridgeV1.getWebView() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativeBridgeV1.delegate = new NullBridgeClient(null);
                }
                view.destroy();
                // Returning true tells WebView the app handled the crash, so the app process is
                // not killed.
                return true;
            default:
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + view);
                NativeBridgeV2 nativeBridgeV2 = (NativeBridgeV2) this.owner;
                if (nativeBridgeV2.getWebView() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativeBridgeV2.delegate = new NullBridgeClient(null);
                }
                view.destroy();
                return true;
        }
    }
}
