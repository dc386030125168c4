/*
 * Steers navigation and page lifecycle for a BCWebView. Link clicks from both
 * shouldOverrideUrlLoading overloads go through handleUrlOverride. It sends intent:, market:,
 * mailto:, tel: and PDF links to other apps and opens http(s) links off the site's hosts
 * externally. Site links load here or in a new activity built by the controller. On page start the
 * known cookies for the URL go to the controller and the progress bar is shown. On finish the
 * controller is told and a local broadcast carries the page title. A 4XX other than 404 on a site
 * domain can clear oversized cookies once and reload.
 */
package com.fenvetix.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.webview.util.UriUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

public class BCWebViewClient extends WebViewClient {

    protected static final String LOGTAG = BCWebViewClient.class.getName();

    public static final String PAGE_TITLE_KEY = "page_title_key";

    public static final String ICBC_KEY = "icbc";
    public static final String SSPRAC_KEY = "ssprac";
    public static final String DEFAULT_COOKIE_NAME_KEY = "DEFAULT_COOKIE_NAME";
    public static final String JSESSION_ID_KEY = "JSESSIONID";

    /**
     * Fetched lazily from CookieManager on first use, then reused.
     */
    private CookieManager cookieManager;

    private ProgressBar progressBar;

    /**
     * Compared case-insensitively with site links; when empty, no link is exempt from opening in a
     * new activity.
     */
    private String birthClubUrl = "";

    private WeakReference<BCWebViewController> controllerRef;
    private boolean linksUseNewActivity;

    /**
     * Set after cookies are cleared on an HTTP error, so the clear and reload happen at most once
     * per client.
     */
    private boolean cookiesCleared;

    private boolean handleIntentUrl(WebView view, String url) {
        Context context = view.getContext();
        try {
            // Parses an intent: URI into an Intent; a syntax error is logged and the link is
            // reported as not handled.
            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (intent != null) {
                // With BROWSABLE added and component and selector cleared, the link can only reach
                // activities accepting browsable intents, not a component named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                view.stopLoading();
                final PackageManager packageManager = context.getPackageManager();
                // A resolvable intent is started. Otherwise the browser_fallback_url extra is
                // loaded in this view, or, without one, the store page for the intent's package
                // opens if some app handles market links.
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                } else {
                    final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl == null || fallbackUrl.isEmpty()) {
                        if (intent.getPackage() == null) {
                            // With no fallback and no package, false lets the WebView try the URL
                            // itself.
                            return false;
                        }
                        final Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        if (marketIntent.resolveActivity(packageManager) != null) {
                            context.startActivity(marketIntent);
                            return true;
                        }
                        return false;
                    }
                    view.loadUrl(fallbackUrl);
                }
                return true;
            }
        } catch (URISyntaxException e) {
            Log.e(LOGTAG, "Failed to show error dialog: " + e.getMessage());
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        return false;
    }

    /** Starts an outside app for the link; with no app to take it, the link is only logged. */
    private static void startExternal(WebView view, Intent intent) {
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(LOGTAG, "No activity found for url: " + e.getMessage());
        }
    }

    private boolean handleUrlOverride(WebView view, String url) {
        // Checks run in order and the first match wins: a mailto: link containing ".pdf" goes to
        // the mail app.
        if (url.startsWith("intent://")) {
            return handleIntentUrl(view, url);
        }

        if (url.startsWith("market://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
            startExternal(view, intent);
            return true;
        }

        if (url.startsWith("mailto:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            startExternal(view, intent);
            return true;
        }

        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startExternal(view, intent);
            return true;
        }

        // Any URL containing ".pdf" anywhere, not only at the end, opens in an outside app.
        if (url.contains(".pdf")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startExternal(view, intent);
            return true;
        }

        // Only http and https links in a BCWebView reach the host check; other schemes fall
        // through to false and load normally.
        if (view instanceof BCWebView && ("http".equalsIgnoreCase(Uri.parse(url).getScheme()) || "https".equalsIgnoreCase(Uri.parse(url).getScheme()))) {

            // URLs outside the site's domains open in an external app,
            // site URLs load in this view or in a new activity
            String host = Uri.parse(url).getHost();
            // Site hosts contain "fenvetix" or "babycentre"; a link with no host also opens
            // externally.
            if (host == null || !(host.contains("fenvetix") || host.contains("babycentre"))) {
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    controllerRef.get().onNewActivityOpened();
                    return true;
                } catch (Throwable e) {
                    // launching failed; let the web view handle the url
                }
                // When starting the outside app fails, false lets the WebView load the link
                // itself.
                return false;
            } else {
                if (!url.contains("https") && url.contains("http")) {
                    url = url.replaceFirst("http", "https");
                }

                // With new activities on, each site link other than birthClubUrl opens through the
                // controller's intent; CLEAR_TOP closes activities above an existing instance of
                // the target. The link counts as handled even when the controller is gone.
                if (linksUseNewActivity && (birthClubUrl.isEmpty() || !url.equalsIgnoreCase(birthClubUrl))) {
                    BCWebViewController controller = controllerRef.get();
                    if (controller != null) {
                        Context context = view.getContext();
                        Intent intent = controller.getIntent(view.getContext(), url);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                    return true;
                } else {
                    // Reloading through BCWebView.loadUrl attaches the auth and referral headers
                    // again.
                    BCWebView bcWebView = (BCWebView) view;
                    bcWebView.stopLoading();
                    bcWebView.loadUrl(url);
                    return true;
                }
            }
        }

        return false;
    }

    private void broadcastPageLoaded(WebView webView) {
        Intent intent = new Intent(BCWebView.WEBPAGE_FINISHED_LOADING);
        // Receivers read the title under PAGE_TITLE_KEY; LocalBroadcastManager delivers only
        // inside this app process.
        intent.putExtra(PAGE_TITLE_KEY, webView.getTitle());
        LocalBroadcastManager.getInstance(webView.getContext()).sendBroadcast(intent);
    }

    void setBirthClubUrl(String url) {
        birthClubUrl = url;
    }

    void setWebViewController(BCWebViewController controller) {
        controllerRef = new WeakReference<>(controller);
    }

    void setLinksUseNewActivity(Boolean linksUseNewActivity) {
        this.linksUseNewActivity = linksUseNewActivity;
    }

    void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Finds param among ';'-separated "name=value" pairs and returns that pair trimmed, or "" when
     * absent. For example, "icbc" in "a=1; icbc = x" gives "icbc=x". Names must match exactly, and
     * a matching pair must contain '='.
     */
    public String getCookieParam(String param, String cookie) {
        String[] cookieSplit = cookie.split(";");
        for (String item : cookieSplit) {
            String[] piece = item.split("=", 2);
            if (piece[0].trim().equals(param)) {
                return piece[0].trim() + "=" + piece[1].trim();
            }
        }
        return "";
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // While no live controller is set, nothing is reported, and no broadcast is sent either.
        if (controllerRef != null) {
            BCWebViewController controllerRef = this.controllerRef.get();
            if (controllerRef != null) {
                controllerRef.hideRefreshIndicator();
                controllerRef.setPageName(view.getTitle());
                broadcastPageLoaded(view);
            }
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cookies are read for the new URL as the page starts loading.
        saveCookies(url);

        if (progressBar != null) {
            // The chrome client hides the bar again once progress reaches 100.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        // On a 4XX error other than 404, clear oversized cookies once and reload
        if (errorResponse != null && errorResponse.getStatusCode() != 404 && errorResponse.getStatusCode() >= 400 && errorResponse.getStatusCode() < 500) {

            // Only site domains as judged by UriUtil qualify, and only before the first clear.
            if (!cookiesCleared && UriUtil.isFenveTixDomain(request.getUrl().toString())) {
                if (cookieManager == null) {
                    cookieManager = CookieManager.getInstance();
                }

                if (cookieManager.getCookie(request.getUrl().toString()) != null) {
                    // Over 6144 bytes of cookie text for this URL clears every cookie, not just
                    // this site's, then reloads. For example, 7000 bytes triggers it and 6000 does
                    // not.
                    if (cookieManager.getCookie(request.getUrl().toString()).getBytes().length > 6144) {
                        cookieManager.removeAllCookies(null);
                        cookiesCleared = true;
                        view.reload();
                    }
                }
            }
        }
    }

    public void saveCookies(String url) {
        if (cookieManager == null) {
            cookieManager = CookieManager.getInstance();
        }

        String cookies = cookieManager.getCookie(url);
        if (controllerRef != null) {
            BCWebViewController controller = controllerRef.get();

            if (controller != null) {

                // Grab the new set of cookies and update based on the current locations results
                if (cookies != null) {
                    // contains tests the whole cookie string, so text found only inside another
                    // name or value yields "" from getCookieParam, and that empty string is still
                    // passed on.
                    if (cookies.contains(SSPRAC_KEY)) {
                        controller.setSSPRACCookie(getCookieParam(SSPRAC_KEY, cookies));
                    }

                    if (cookies.contains(DEFAULT_COOKIE_NAME_KEY)) {
                        controller.setDefaultCookie(getCookieParam(DEFAULT_COOKIE_NAME_KEY, cookies));
                    }

                    if (cookies.contains(JSESSION_ID_KEY)) {
                        controller.setJSessionCookie(getCookieParam(JSESSION_ID_KEY, cookies));
                    }

                    if (cookies.contains(ICBC_KEY)) {
                        controller.setICBCCookie(getCookieParam(ICBC_KEY, cookies));
                    }
                }
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrlOverride(view, url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads share handleUrlOverride, so link handling is the same on all API levels.
        return handleUrlOverride(view, request.getUrl().toString());
    }
}
