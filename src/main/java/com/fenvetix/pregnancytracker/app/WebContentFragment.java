/*
 * Shows a web page inside the fragment and sends links the page follows to an outside viewer.
 * onCreate reads the url from the arguments and passes it through the referral helper, and
 * onViewCreated configures the web view and loads it. The web view client resets the progress bar
 * when a page starts, and the chrome client advances it and hides it at 100. Followed links are
 * posted to the handler, which starts an ACTION_VIEW intent.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.view.BcWebView;
import com.fenvetix.pregnancytracker.R;

@TrackPageView(omniture=true)
public class WebContentFragment extends BaseFragment {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TRACKING_PAGE_NAME="extra_tracking_page_name";

    private static final int START_EXTERNAL_INTENT = 1;
    private ProgressBar progress;
    String url;
    String back;
    private BcWebView contentWebview;
    /**
     * Handles START_EXTERNAL_INTENT messages carrying a Uri, so the intent starts later on the
     * handler's looper, outside the web view callback. If no activity can show the Uri, the
     * failure is only logged and the fragment stays as it is.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_EXTERNAL_INTENT:
                    Intent intent = new Intent(Intent.ACTION_VIEW, (Uri)msg.obj);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Log.e("BaseApplication", msg.obj.toString()+": "+anfe.getMessage());
                    }
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString(EXTRA_URL);
        back = getArguments().getString("back");
        // Only a non-null url gets the referral parameters; a missing argument leaves url null.
        if (url != null)
            url = TrackingHelper.configureReferral(getActivity(), url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_content_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        contentWebview = (BcWebView) view.findViewById(R.id.webcontent_view);
        progress= (ProgressBar) view.findViewById(R.id.web_content_fragment_progress);
        setupWebView(contentWebview);
        contentWebview.loadUrl(url);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The refresh item added here is handled in onOptionsItemSelected, which reloads the
        // current page and consumes the selection; any other item goes to the base class.
        menu.add(0, R.id.option_refresh, 0, R.string.menu_refresh).setIcon(android.R.drawable.ic_menu_rotate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.option_refresh) {
            contentWebview.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true after stepping back one page. It returns false when the web view has no earlier
     * page, leaving the caller to handle back itself. History starts at the first load because
     * setupWebView clears it.
     */
    public boolean goBack() {
        if(contentWebview.canGoBack()) {
            contentWebview.goBack();
            return true;
        }
        return false;
    }

    /**
     * Both page-name getters read the same argument, so they always report the same name, or null
     * when the argument was not supplied.
     */
    public String getOmniturePageName() {
        return getArguments().getString(EXTRA_TRACKING_PAGE_NAME);
    }

    public String getFlurryPageName() {
        return getArguments().getString(EXTRA_TRACKING_PAGE_NAME);
    }

    /**
     * Cache and history are cleared before any load, so each fragment starts from a fresh page
     * with nothing to go back to.
     */
    private void setupWebView(BcWebView webview) {
        webview.clearCache(true);
        webview.clearHistory();
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        webview.setWebViewClient(new BcWebView.BcWebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                Log.e("BaseApplication", failingUrl);
                Log.e("BaseApplication", errorCode + ": " + description);
            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(0);
            }

            // A null url is left to the web view. Otherwise, when the base client does not handle
            // the link, it is posted to the handler for an external viewer. The method then
            // returns true in both cases, so the web view itself never navigates to a followed
            // link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.v("BaseApplication", "shouldOverrideUrlLoading(" + view.getOriginalUrl() + ", " + url + ")");
                if (url == null) {
                    return false;
                }
                if (!super.shouldOverrideUrlLoading(view, url)) {
                    final Uri uri = Uri.parse(url);
                    final Message msg = new Message();
                    msg.obj = uri;
                    msg.what = START_EXTERNAL_INTENT;
                    handler.sendMessage(msg);

                }
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
          @Override
          public void onProgressChanged(WebView view, int progress) {
              WebContentFragment.this.progress.setProgress(progress);
              if(progress >= 100) {
                  WebContentFragment.this.progress.setVisibility(View.GONE);
              }
            }
        });
    }
}
