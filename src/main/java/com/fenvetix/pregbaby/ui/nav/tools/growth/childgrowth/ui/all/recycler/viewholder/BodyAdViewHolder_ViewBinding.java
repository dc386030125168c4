/*
 * Wires the ad footer views of a BodyAdViewHolder row. The constructor looks up the container, the
 * info icon and the parent layout in the row view. Unbind drops all three references so the holder
 * no longer keeps those views.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class BodyAdViewHolder_ViewBinding implements Unbinder {
  private BodyAdViewHolder target;

  public BodyAdViewHolder_ViewBinding(BodyAdViewHolder target, View source) {
    this.target = target;

    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.footer_ad_container, "field 'mAdContainer'", FrameLayout.class);
    target.footerAdInfoIcon = Utils.findRequiredViewAsType(source, R.id.footerAdInfoIcon, "field 'footerAdInfoIcon'", ImageView.class);
    target.adFooterParentLayout = Utils.findRequiredViewAsType(source, R.id.adFooterParentLayout, "field 'adFooterParentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BodyAdViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
    target.footerAdInfoIcon = null;
    target.adFooterParentLayout = null;
  }
}
