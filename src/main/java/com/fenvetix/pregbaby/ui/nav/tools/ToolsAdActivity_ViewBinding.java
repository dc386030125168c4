/*
 * Binds the top and footer ad containers, info icons and parent layouts of an activity, and clears
 * them in unbind. Every lookup here is optional, so a layout that lacks any of these ids leaves
 * that field null instead of throwing. Code that reads these fields must handle null.
 */
package com.fenvetix.pregbaby.ui.nav.tools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ToolsAdActivity_ViewBinding implements Unbinder {
  private ToolsAdActivity target;

  public ToolsAdActivity_ViewBinding(ToolsAdActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, but it still throws if a view
    // with that id has the wrong class.
    target.topAdContainer = Utils.findOptionalViewAsType(source, R.id.ad_container, "field 'topAdContainer'", FrameLayout.class);
    target.footerAdContainer = Utils.findOptionalViewAsType(source, R.id.footer_ad_container, "field 'footerAdContainer'", FrameLayout.class);
    target.topAdInfoIcon = Utils.findOptionalViewAsType(source, R.id.topAdInfoIcon, "field 'adInfoIcon'", ImageView.class);
    target.footerAdInfoIcon = Utils.findOptionalViewAsType(source, R.id.footerAdInfoIcon, "field 'footerAdInfoIcon'", ImageView.class);
    target.adTopParentLayout = Utils.findOptionalViewAsType(source, R.id.adTopParentLayout, "field 'adTopParentLayout'", LinearLayout.class);
    target.adFooterParentLayout = Utils.findOptionalViewAsType(source, R.id.adFooterParentLayout, "field 'adFooterParentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ToolsAdActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topAdContainer = null;
    target.footerAdContainer = null;
    target.topAdInfoIcon = null;
    target.footerAdInfoIcon = null;
    target.adTopParentLayout = null;
    target.adFooterParentLayout = null;
  }
}
