/*
 * Finds the web view and the pull-to-refresh layout in a source view and stores them in the
 * fragment's fields. unbind nulls both fields and clears the stored target, so a second call
 * throws IllegalStateException.
 */
package com.fenvetix.pregbaby.ui.nav.birthclub;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.webview.PregBabyWebView;
import com.fenvetix.pregnancytracker.R;

public class BirthClubFragment_ViewBinding implements Unbinder {
  private BirthClubFragment target;

  public BirthClubFragment_ViewBinding(BirthClubFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PregBabyWebView.class);
    // Both lookups are required, so a layout missing either id fails while the binding is built.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BirthClubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mPullToRefresh = null;
  }
}
