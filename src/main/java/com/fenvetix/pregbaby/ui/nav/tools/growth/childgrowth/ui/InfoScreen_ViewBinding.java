/*
 * Stores the layout's web view in the screen's webView field and nulls it on unbind; a missing id
 * throws in the constructor, and a second unbind also throws.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.ui.webview.PregBabyWebView;
import com.fenvetix.pregnancytracker.R;

public class InfoScreen_ViewBinding implements Unbinder {
  private InfoScreen target;

  public InfoScreen_ViewBinding(InfoScreen target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", PregBabyWebView.class);
  }

  @Override
  public void unbind() {
    InfoScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
