/*
 * Binds BrightcovePlayerActivity's progress view from a source view and clears it on unbind.
 */
package com.fenvetix.pregbaby.ui.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class BrightcovePlayerActivity_ViewBinding implements Unbinder {
  private BrightcovePlayerActivity target;

  public BrightcovePlayerActivity_ViewBinding(BrightcovePlayerActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, so any view type is accepted here; a
    // missing video_progress id still throws.
    target.mProgress = Utils.findRequiredView(source, R.id.video_progress, "field 'mProgress'");
  }

  @Override
  public void unbind() {
    BrightcovePlayerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mProgress = null;
  }
}
