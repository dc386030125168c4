/*
 * Runnable that destroys a WebView taken from one of three holder types. kind records which
 * constructor was used, though every branch calls destroy the same way.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewDestroyTask implements Runnable {

    public final int kind;

    public final WebView webView;

    public WebViewDestroyTask(WebViewHolder source) {
        this.kind = 0;
        // The WebView reference is read when the task is built, so a later change to the holder's
        // field does not affect run.
        this.webView = source.webView;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                this.webView.destroy();
                break;
            case 1:
                this.webView.destroy();
                break;
            default:
                this.webView.destroy();
                break;
        }
    }

    public WebViewDestroyTask(WebViewHost source) {
        this.kind = 1;
        this.webView = source.webView;
    }

    public WebViewDestroyTask(WebViewController2 source) {
        this.kind = 2;
        this.webView = source.webView;
    }
}
