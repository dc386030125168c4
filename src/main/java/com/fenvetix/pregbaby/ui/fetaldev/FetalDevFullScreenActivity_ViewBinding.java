/*
 * Binds three views of FetalDevFullScreenActivity to its fields: a TouchImageView, a ProgressBar
 * and a FlingLayout. No listeners are attached, so unbind only clears those fields and rejects a
 * second call.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.FlingLayout;
import com.fenvetix.pregbaby.util.customview.TouchImageView;
import com.fenvetix.pregnancytracker.R;

public class FetalDevFullScreenActivity_ViewBinding implements Unbinder {
  private FetalDevFullScreenActivity target;

  public FetalDevFullScreenActivity_ViewBinding(FetalDevFullScreenActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if source lacks the id or the found view is not the
    // requested class.
    target.mFetalDevImage = Utils.findRequiredViewAsType(source, R.id.fetal_dev_image, "field 'mFetalDevImage'", TouchImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.flingLayout = Utils.findRequiredViewAsType(source, R.id.fling_layout, "field 'flingLayout'", FlingLayout.class);
  }

  @Override
  public void unbind() {
    FetalDevFullScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the check above.
    this.target = null;

    target.mFetalDevImage = null;
    target.mProgress = null;
    target.flingLayout = null;
  }
}
