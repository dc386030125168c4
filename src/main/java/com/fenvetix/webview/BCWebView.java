/*
 * An abstract WebView that enables JavaScript, wide viewport and DOM storage, installs a
 * BCWebViewClient and a BCWebChromeClient, and forwards its setters to them. Subclasses supply the
 * site's domains plus the referral and auth values. loadUrl first calls authenticateMember. Only
 * when the URL passes a domain check against the three base domains does it attach referral and
 * auth headers, plus a basic auth header for staging hosts. loadUrlWithoutExtras skips both steps.
 */
package com.fenvetix.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenvetix.webview.util.UriUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class BCWebView extends WebView {

    /**
     * Header name carrying the value from getReactAuthorizationCookie.
     */
    public static final String REACT_AUTH_HEADER_KEY = "fenvetix-bcss-auth";
    public static final String WEBPAGE_FINISHED_LOADING = "webpage_finished_loading";
    /**
     * Matches URLs containing "/stag-react." or "/stag-community-react." with anything before and
     * after; such URLs get the basic auth header.
     */
    public static final String STAG_REACT_URL_PATTERN = "(.*)\\/stag-(community-)?react\\.(.*)";

    /**
     * String.format puts the referral text in place of %1$s, giving a single-quoted JSON-like
     * value for HEADER_MOBILE_APP.
     */
    public static final String REFERRAL_ID_TEMPLATE = "{'omnitureReferralId':'%1$s'}";
    public static final String HEADER_MOBILE_APP = "fenvetix-mobile-app";
    public static final String HEADER_AUTHORIZATION = "authorization";
    public static final String HEADER_AUTHORIZATION_VALUE = "Basic <STAGING_CREDENTIALS>";

    private BCWebViewClient webViewClient;
    private BCWebChromeClient chromeClient;
    private boolean fromAppIndexing;
    private String appIndexingReferrer;

    public BCWebView(Context context) {
        super(context);
        initSettings();
    }

    public BCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public BCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    public BCWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings();
    }

    /**
     * Called at the start of every loadUrl with the target URL, before any header value is read.
     */
    public abstract void authenticateMember(String url);

    protected abstract String getBaseCommunityDomain();

    protected abstract String getBaseDomain();

    protected abstract String getBaseBlogsDomain();

    /**
     * Empty by default, which keeps the WebView's own user agent.
     */
    protected String getCustomUserAgent() {
        return "";
    }

    protected abstract String getReferralValue();

    protected abstract String getAuthenticationCookie();

    protected abstract String getAuthorizationCookie();

    protected abstract String getReactAuthorizationCookie();

    private String extractHost(final String url) {
        if (!TextUtils.isEmpty(url)) {
            final Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null) {
                return uri.getHost();
            }
        }

        return url;
    }

    void initSettings() {

        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setDomStorageEnabled(true);
        // Runs from the constructor, so a subclass override of getCustomUserAgent executes before
        // that subclass's own fields are initialized.
        if (!TextUtils.isEmpty(getCustomUserAgent())) {
            getSettings().setUserAgentString(getCustomUserAgent());
        }

        // Both clients exist from construction on, so the forwarding setters below can be called
        // at any time afterwards.
        webViewClient = new BCWebViewClient();
        chromeClient = new BCWebChromeClient();

        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
    }

    public void isFromAppIndexing(boolean fromAppIndexing) {
        this.fromAppIndexing = fromAppIndexing;
    }

    @Override
    public void loadUrl(String url) {

        authenticateMember(url);

        String referralValue = getReferralValue();
        String authenticationCookie = getAuthenticationCookie();
        String authorizationCookie = getAuthorizationCookie();
        String reactAuthorizationCookie = getReactAuthorizationCookie();

        Map<String, String> customHeaders = new HashMap<>();

        // Add auth headers to the site's own domains only
        UriUtil.DomainValidator domainValidator = new UriUtil.DomainValidator();
        // Headers are added only for URLs on the base, community or blogs domain; otherwise the
        // map stays empty and the plain load runs.
        boolean validUrl = domainValidator.addDomains(getBaseDomain(), getBaseCommunityDomain(), getBaseBlogsDomain()).setUrl(url).validate();

        if (validUrl) {

            if (fromAppIndexing && !TextUtils.isEmpty(referralValue)) {
                final String fullReferralId = referralValue + " | " + extractHost(appIndexingReferrer);
                customHeaders.put(HEADER_MOBILE_APP, String.format(REFERRAL_ID_TEMPLATE, fullReferralId));
            } else {
                customHeaders.put(HEADER_MOBILE_APP, String.format(REFERRAL_ID_TEMPLATE, referralValue));
            }

            // Empty values are skipped, so no blank auth headers are sent.
            if (!TextUtils.isEmpty(authenticationCookie)) {
                customHeaders.put("fenvetix-mobile-auth", authenticationCookie);
            }

            if (!TextUtils.isEmpty(authorizationCookie)) {
                customHeaders.put("fenvetix-ssprac-auth", authorizationCookie);
            }

            if (!TextUtils.isEmpty(reactAuthorizationCookie)) {
                customHeaders.put(REACT_AUTH_HEADER_KEY, reactAuthorizationCookie);
            }

            try {
                // Staging URLs get the basic auth header: those matching STAG_REACT_URL_PATTERN,
                // or whose host starts with "stag". A malformed URL only skips this header and is
                // logged.
                if (url.matches(STAG_REACT_URL_PATTERN) || new URL(url).getHost().startsWith("stag")) {
                    customHeaders.put(HEADER_AUTHORIZATION, HEADER_AUTHORIZATION_VALUE);
                }
            } catch (MalformedURLException e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
        }

        // Any validated URL carries at least HEADER_MOBILE_APP, so the header overload runs for
        // it.
        if (!customHeaders.isEmpty()) {
            super.loadUrl(url, customHeaders);
        } else {
            super.loadUrl(url);
        }
    }

    public void loadUrlWithoutExtras(String url) {
        super.loadUrl(url);
    }

    public void setAppIndexingReferrer(String appIndexingReferrer) {
        this.appIndexingReferrer = appIndexingReferrer;
    }

    public void setBirthClubUrl(String url) {
        webViewClient.setBirthClubUrl(url);
    }

    public void setLinksUseNewActivity(boolean linksUseNewActivity) {
        webViewClient.setLinksUseNewActivity(linksUseNewActivity);
    }

    /**
     * Both clients share the bar: the web view client shows it on page start, and the chrome
     * client updates and hides it.
     */
    public void setProgressBar(ProgressBar progressBar) {
        chromeClient.setProgressBar(progressBar);
        webViewClient.setProgressBar(progressBar);
    }

    public void setVideoInterface(BCWebChromeClient.WebViewVideoInterface videoInterface) {
        chromeClient.setVideoInterface(videoInterface);
    }

    /**
     * Each client keeps its own weak reference to the controller.
     */
    public void setWebViewController(BCWebViewController controller) {
        webViewClient.setWebViewController(controller);
        chromeClient.setWebViewController(controller);
    }

    public void showPhotoUploadDialog() {
        chromeClient.showPhotoUploadDialog();
    }
}
