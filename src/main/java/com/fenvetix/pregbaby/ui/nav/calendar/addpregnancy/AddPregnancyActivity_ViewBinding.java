/*
 * Binds AddPregnancyActivity's toolbar field to the R.id.toolbar view with ButterKnife and clears
 * it again on unbind. The constructor fails if the layout has no such view or if that view is not
 * a Toolbar.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class AddPregnancyActivity_ViewBinding implements Unbinder {
  private AddPregnancyActivity target;

  public AddPregnancyActivity_ViewBinding(AddPregnancyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddPregnancyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
