/*
 * Binds the required add_preg_baby view to the footer's addpregBaby field and sets its click
 * listener, failing with an IllegalStateException if the layout lacks that id. unbind clears the
 * field and the listener, and throws if called again.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ProfileFooterViewHolder_ViewBinding implements Unbinder {
  private ProfileFooterViewHolder target;

  private View addPregBabyView;

  public ProfileFooterViewHolder_ViewBinding(final ProfileFooterViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_preg_baby, "field 'addpregBaby' and method 'addPregnancyOrBaby'");
    target.addpregBaby = Utils.castView(view, R.id.add_preg_baby, "field 'addpregBaby'", TextView.class);
    // Held separately, so unbind can clear the listener after the holder's field is nulled.
    addPregBabyView = view;
    view.setOnClickListener(new FooterAddClickListener(this, target));
  }

  @Override
  public void unbind() {
    ProfileFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addpregBaby = null;

    addPregBabyView.setOnClickListener(null);
    addPregBabyView = null;
  }
}
