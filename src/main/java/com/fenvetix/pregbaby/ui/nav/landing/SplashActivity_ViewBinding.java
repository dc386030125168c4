/*
 * Looks up the splash screen's title and ad views inside a given root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The constructor does every lookup
 * at once, and unbind may be called just once after it.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has another type,
    // with the quoted field name in the message.
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", LinearLayout.class);
    target.mAdContainer = Utils.findRequiredView(source, R.id.ad_container, "field 'mAdContainer'");
    target.mSponsorText = Utils.findRequiredViewAsType(source, R.id.sponsored_text, "field 'mSponsorText'", TextView.class);
    target.mAdLogo = Utils.findRequiredViewAsType(source, R.id.ad_logo, "field 'mAdLogo'", ImageView.class);
    target.adInfoIcon = Utils.findRequiredViewAsType(source, R.id.adInfoIcon, "field 'adInfoIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The nulled target marks the bindings as cleared, so a second unbind throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContainer = null;
    target.mAdContainer = null;
    target.mSponsorText = null;
    target.mAdLogo = null;
    target.adInfoIcon = null;
    target.title = null;
  }
}
