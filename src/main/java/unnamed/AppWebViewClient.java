/*
 * A WebView client whose behavior depends on an integer mode set when it is built. In every mode,
 * a render-process crash is passed to WebViewController2.handleRenderProcessGone. URL loading is
 * intercepted only in mode 0, where DetachedAppUtils2.isOmidNativeUrl decides whether the WebView
 * skips the URL. Any other mode leaves loading to the WebViewClient defaults.
 */
package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AppWebViewClient extends WebViewClient {
    public final int mode;
    public final WebViewController2 owner;

    public AppWebViewClient(WebViewController2 webViewController, int i) {
        this.mode = i;
        this.owner = webViewController;
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (mode) {
            case 0: {
                WebViewController2.handleRenderProcessGone(this.owner, view, detail);
                break;
            }
            default: {
                WebViewController2.handleRenderProcessGone(this.owner, view, detail);
                break;
            }
        }
        // Returning true tells WebView the app has dealt with the dead renderer, so the app
        // process is not killed; that WebView must not be used afterwards.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 0: {
                // A true result stops the WebView from loading the URL, and false lets it load
                // normally.
                return DetachedAppUtils2.isOmidNativeUrl(request.getUrl().toString());
            }
            default: {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0: {
                return DetachedAppUtils2.isOmidNativeUrl(url);
            }
            default: {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
