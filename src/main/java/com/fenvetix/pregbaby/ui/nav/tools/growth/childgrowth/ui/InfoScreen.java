/*
 * Shows a bundled HTML help page for the growth tracker inside a PregBabyWebView, with this
 * activity acting as the view's controller. onCreate inflates the layout, hides the title, loads
 * the asset page and logs an analytics event. Most controller callbacks are empty, so downloads,
 * external opens, reloads, sharing, errors and file choosing have no effect on this screen. Only
 * createWebViewIntent and getContext supply anything back to the web view.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.ui.webview.PregBabyWebView;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.webview.FileChooserResult;
import com.fenvetix.webview.WebViewController;

import java.io.File;

@TrackPageView
public class InfoScreen extends BaseChildGrowthActivity
        implements WebViewController {

    private PregBabyWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_growth_info);

        // This must follow setContentView, because the web view lives in that layout.
        webView = findViewById(R.id.web_view);

        setTitleVisible(false);

        loadInfoPage();
        Analytics.trackEvent("Growth tracker info", "Growth tracker", "Tools");
    }

    public String getPageName() {
        return "Growth tracker | Info";
    }

    private void loadInfoPage() {
        // Both settings are applied before loadPage, so the first page already uses them.
        webView.setLinksUseNewActivity(true);
        webView.setWebViewController(this);
        webView.loadPage("file:///android_asset/childgrowthinfo/child_info");
    }

    @Override
    public void onDownload(String url) {
        // intentionally do nothing

    }

    @Override
    public void onOpenExternal(String url) {
        // intentionally do nothing
    }

    @Override
    public void onReload() {
        // intentionally do nothing

    }

    @Override
    public void onBack() {
        // intentionally do nothing

    }

    @Override
    public void onShare(String link) {
        // intentionally do nothing

    }

    @Override
    public void onError(String errorMsg) {
        // intentionally do nothing

    }

    @Override
    public void onPageStarted(String url) {
        // do nothing
    }

    /**
     * Returns the application context rather than the activity, so callers of this controller
     * method get no activity-scoped context.
     */
    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public Intent createWebViewIntent(Context context, String url) {
        // The passed context is ignored. The intent is always built from the application context
        // with an empty string argument and false.
        return WebViewActivity.createIntent(this.getApplicationContext(), url, "", false);
    }

    @Override
    public void onPageFinished() {
        // do nothing


    }

    @Override
    public File createImageFile() {
        return null;
    }

    @Override
    public void onFileChosen(FileChooserResult resultCode, Intent resultData) {
        // do nothing
    }
}
