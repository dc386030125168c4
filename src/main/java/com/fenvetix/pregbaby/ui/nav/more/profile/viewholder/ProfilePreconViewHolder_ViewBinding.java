/*
 * Attaches to the precon_status_layout view of a row a PreconClickListener built from this binding
 * and the holder. On unbind it removes that listener and drops both references. The lookup
 * description names displayEnterDueDate.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class ProfilePreconViewHolder_ViewBinding implements Unbinder {
  private ProfilePreconViewHolder target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View precon_status_layout;

  public ProfilePreconViewHolder_ViewBinding(ProfilePreconViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.precon_status_layout, "method 'displayEnterDueDate'");
    precon_status_layout = view;
    view.setOnClickListener(new PreconClickListener(
      this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    precon_status_layout.setOnClickListener(null);
    precon_status_layout = null;
  }
}
