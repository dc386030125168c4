/*
 * Fills an image ad row holder's ad container and info icon from the row view; the holder builds
 * this binding in its constructor. setContent clears the container right away, so it depends on
 * this binding having run first. Both ids are required, and unbind nulls both fields once.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ImageAdViewHolder_ViewBinding implements Unbinder {
  private ImageAdViewHolder target;

  public ImageAdViewHolder_ViewBinding(ImageAdViewHolder target, View source) {
    this.target = target;

    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    target.adInfoIcon = Utils.findRequiredViewAsType(source, R.id.topAdInfoIcon, "field 'adInfoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adContainer = null;
    target.adInfoIcon = null;
  }
}
