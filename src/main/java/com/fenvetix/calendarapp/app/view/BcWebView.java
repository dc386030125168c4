/*
 * A WebView that every constructor configures the same way: scrollbars overlaid, JavaScript on, an
 * app marker appended to the user agent, and a BcWebViewClient installed. Before its first page
 * load, it copies the app's cookies for that url into the shared WebKit cookie store. The client
 * keeps http and https navigation inside this view and only logs load errors.
 */
package com.fenvetix.calendarapp.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvetix.pregbaby.PregBabyApplication;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class BcWebView extends WebView {

    public BcWebView(Context context) {
        super(context);
        init();
    }

    public BcWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BcWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("NewApi")
    public BcWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init();
    }

    /**
     * setWebViewClient is overridden to accept only a BcWebViewClient, and init passes one, so
     * construction passes that check.
     */
    private void init() {
        // scrollbars overlay the content at the view's edge
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Settings
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);

        // BC User agent
        settings.setUserAgentString(settings.getUserAgentString() + " FenveTix App");

        // BC webViewClient
        setWebViewClient(new BcWebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        // If this is the first load, inject cookies from the app's HttpClient.
        if (getUrl() == null) {
            // getUrl() is null only before anything has loaded, so cookies are copied once per
            // view. Later loadUrl calls and link navigation use whatever WebKit already holds.
            injectCookiesFromAppSession(url);
        }
        super.loadUrl(url);
    }

    /**
     * Does nothing unless the view's context is an Activity, because the cookie jar is reached
     * through its Application, which is cast to PregBabyApplication.
     */
    private void injectCookiesFromAppSession(String url) {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The app's service session: the REST client's cookie jar on the Application (the older
            // app's injector gave its service cookie store here). It answers per page url.
            CookieJar cookieStore = ((PregBabyApplication) activity.getApplication()).authCookieManager;
            HttpUrl pageUrl = HttpUrl.parse(url);
            // HttpUrl.parse returns null for urls that are not http or https, so other schemes
            // skip injection.
            if (cookieStore != null && pageUrl != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Only the cookies the jar would send to this page url are copied. Each becomes a
                // name=value string with its domain, set against a url built from the cookie
                // itself. A secure cookie gets an https url of domain plus path, and any other
                // cookie an http one.
                for (Cookie c : cookieStore.loadForRequest(pageUrl)) {
                    String cookieString = c.name() + "=" + c.value() + "; domain=" + c.domain();
                    String cookieUrl = (c.secure()
                            ? "https"
                            : "http")
                            + "://" + c.domain() + c.path();
                    cookieManager.setCookie(cookieUrl, cookieString);
                }
            }
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (!(client instanceof BcWebViewClient)) {
            throw new IllegalArgumentException("'client' must be an instance of BcWebViewClient");
        }
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    public static class BcWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.e("BaseApplication", failingUrl);
            Log.e("BaseApplication", errorCode + ": " + description);
        }

        /**
         * Null urls and other schemes, such as mailto, fall through to the superclass result.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled = false;
            if (url != null) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    // HTTP/S links are opened in the BcWebView and do not spawn other Activities.
                    view.loadUrl(url);
                    handled = true;
                }
            }
            return handled ? true : super.shouldOverrideUrlLoading(view, url);
        }
    }
}
