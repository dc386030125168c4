/*
 * Attaches a click listener to the required update_my_family_info view of the dialog's layout and
 * removes it again in unbind, after which this binding cannot be reused.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ChildSwitcherDialog_ViewBinding implements Unbinder {
  private ChildSwitcherDialog target;

  private View updateMyFamilyInfoView;

  public ChildSwitcherDialog_ViewBinding(final ChildSwitcherDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.update_my_family_info, "method 'addPregBaby'");
    updateMyFamilyInfoView = view;
    view.setOnClickListener(new AddPregBabyClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of touching the view that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    updateMyFamilyInfoView.setOnClickListener(null);
    updateMyFamilyInfoView = null;
  }
}
