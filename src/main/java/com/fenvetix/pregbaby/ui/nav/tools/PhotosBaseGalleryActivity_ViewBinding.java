/*
 * Binds the loading overlay of a photo gallery activity: a holder layout, a progress bar, a
 * percent text and a cancel text. All four lookups are required, so every layout used with this
 * activity must contain all four ids.
 */
package com.fenvetix.pregbaby.ui.nav.tools;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class PhotosBaseGalleryActivity_ViewBinding implements Unbinder {
  private PhotosBaseGalleryActivity target;

  public PhotosBaseGalleryActivity_ViewBinding(PhotosBaseGalleryActivity target, View source) {
    this.target = target;

    target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBarHolder'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressPercentText = Utils.findRequiredViewAsType(source, R.id.progressPercent, "field 'progressPercentText'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for clearing its fields after this.target is
    // nulled to mark the binding as spent.
    PhotosBaseGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarHolder = null;
    target.progressBar = null;
    target.progressPercentText = null;
    target.cancel = null;
  }
}
