/*
 * Applies one WebView setting, chosen by the kind fixed at construction, to a ContentWebView when
 * run.
 */
package unnamed;

public final class WebViewSetupRunnable implements Runnable {
    public final int kind;
    public final ContentWebView webView;

    public WebViewSetupRunnable(ContentWebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final void run() {
        ContentWebView webView = this.webView;
        // Kinds 0 to 4 each select one setting; every other kind, not only 5, turns off the
        // user-gesture requirement for media playback.
        switch (this.kind) {
            case 0:
                // 2 is View.LAYER_TYPE_HARDWARE
                webView.setLayerType(2, null);
                return;
            case 1:
                webView.getSettings().setJavaScriptEnabled(true);
                return;
            case 2:
                webView.getSettings().setDomStorageEnabled(true);
                return;
            case 3:
                // Scroll bars are hidden per axis, so kinds 3 and 4 must both run to hide both.
                webView.setHorizontalScrollBarEnabled(false);
                return;
            case 4:
                webView.setVerticalScrollBarEnabled(false);
                return;
            default:
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                return;
        }
    }
}
