/*
 * Looks up five views of a detail fragment and stores them in the fragment: a description text, a
 * footer ad container and its info icon, a chart web view and the footer ad's parent layout. No
 * listeners are set. Every lookup is required, so a layout missing any of these ids makes the
 * constructor throw. unbind nulls the same five fields once, and after that the binding cannot be
 * reused.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.text_view_stat_description, "field 'descriptionText'", TextView.class);
    target.footerAdContainer = Utils.findRequiredViewAsType(source, R.id.footer_ad_container, "field 'footerAdContainer'", FrameLayout.class);
    target.footerAdInfoIcon = Utils.findRequiredViewAsType(source, R.id.footerAdInfoIcon, "field 'footerAdInfoIcon'", ImageView.class);
    target.webViewCharts = Utils.findRequiredViewAsType(source, R.id.webview_charts, "field 'webViewCharts'", WebView.class);
    target.adFooterParentLayout = Utils.findRequiredViewAsType(source, R.id.adFooterParentLayout, "field 'adFooterParentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails at the check above.
    this.target = null;

    target.descriptionText = null;
    target.footerAdContainer = null;
    target.footerAdInfoIcon = null;
    target.webViewCharts = null;
    target.adFooterParentLayout = null;
  }
}
