/*
 * Binds the add-baby activity's fragment container to its layout field from a source view. The id
 * is required. unbind nulls the field and clears the target, so a second call throws.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addbaby;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class AddBabyActivity_ViewBinding implements Unbinder {
  private AddBabyActivity target;

  public AddBabyActivity_ViewBinding(AddBabyActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddBabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
