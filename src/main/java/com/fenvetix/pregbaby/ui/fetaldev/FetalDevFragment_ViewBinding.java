/*
 * Binds FetalDevFragment's views to its fields and wires two clicks: the toggle view calls
 * onBabyBodyToggleClicked and the full_screen view calls clickFetalDevFullScreen. Plain lookups
 * need no saved reference. The two clickable views are kept here so unbind can remove their
 * listeners after clearing the fragment's fields. unbind can run only once per binding.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.TouchImageView;
import com.fenvetix.pregnancytracker.R;

public class FetalDevFragment_ViewBinding implements Unbinder {
  private FetalDevFragment target;

  private View viewToggleBabyBody;

  private View viewFullScreen;

  public FetalDevFragment_ViewBinding(final FetalDevFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view has another class, for
    // example if fetaldev_image is not a TouchImageView.
    target.mFetalDevImageView = Utils.findRequiredViewAsType(source, R.id.fetaldev_image, "field 'mFetalDevImageView'", TouchImageView.class);
    target.mFetalDevImageContainer = Utils.findRequiredViewAsType(source, R.id.fetal_dev_container, "field 'mFetalDevImageContainer'", FrameLayout.class);
    target.mFetalDevDesc = Utils.findRequiredViewAsType(source, R.id.fetaldev_desc, "field 'mFetalDevDesc'", TextView.class);
    target.mHotspotContainer = Utils.findRequiredViewAsType(source, R.id.hotspot_container, "field 'mHotspotContainer'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // This view gets both a field and a listener, so its description names both.
    view = Utils.findRequiredView(source, R.id.toggle_baby_body, "field 'toggleButtonBabyBody' and method 'onBabyBodyToggleClicked'");
    target.toggleButtonBabyBody = Utils.castView(view, R.id.toggle_baby_body, "field 'toggleButtonBabyBody'", ImageButton.class);
    viewToggleBabyBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBabyBodyToggleClicked();
      }
    });
    target.babyBodyImage = Utils.findRequiredViewAsType(source, R.id.baby_body_image, "field 'babyBodyImage'", ImageView.class);
    target.tapThePlusText = Utils.findRequiredViewAsType(source, R.id.tap_the_plus_txt, "field 'tapThePlusText'", TextView.class);
    // The id comes from the R class in com.brightcove.player.offline rather than the app's own R.
    // The view gets a listener only and is stored on no fragment field.
    view = Utils.findRequiredView(source, com.brightcove.player.offline.R.id.full_screen, "method 'clickFetalDevFullScreen'");
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFetalDevFullScreen();
      }
    });
  }

  @Override
  public void unbind() {
    FetalDevFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above instead of repeating
    // the cleanup.
    this.target = null;

    target.mFetalDevImageView = null;
    target.mFetalDevImageContainer = null;
    target.mFetalDevDesc = null;
    target.mHotspotContainer = null;
    target.mProgress = null;
    target.toggleButtonBabyBody = null;
    target.babyBodyImage = null;
    target.tapThePlusText = null;

    // viewFullScreen has no fragment field, so this saved reference is the only way to remove its
    // listener.
    viewToggleBabyBody.setOnClickListener(null);
    viewToggleBabyBody = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
  }
}
