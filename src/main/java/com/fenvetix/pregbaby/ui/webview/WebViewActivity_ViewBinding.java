/*
 * Binds WebViewActivity's layout, full-screen video container, pull-to-refresh wrapper and
 * PregBabyWebView from a source view. It releases them on unbind, which throws if it is called a
 * second time.
 */
package com.fenvetix.pregbaby.ui.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has the wrong class, so these fields are never left null by binding.
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", LinearLayout.class);
    target.fullScreenVideoContainer = Utils.findRequiredViewAsType(source, R.id.fullVideoContainer, "field 'fullScreenVideoContainer'", FrameLayout.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", PregBabyWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first is what makes any later unbind fail fast.
    this.target = null;

    target.webViewLayout = null;
    target.fullScreenVideoContainer = null;
    target.mPullToRefresh = null;
    target.mWebView = null;
  }
}
