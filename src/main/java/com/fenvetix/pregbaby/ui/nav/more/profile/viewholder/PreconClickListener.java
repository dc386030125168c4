package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The click listener that ProfilePreconViewHolder_ViewBinding sets on precon_status_layout: the
 * tapped layout goes to the holder's displayEnterDueDate.
 */
final class PreconClickListener extends DebouncingOnClickListener {
  private final ProfilePreconViewHolder target;

  PreconClickListener(ProfilePreconViewHolder_ViewBinding binding, ProfilePreconViewHolder target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.displayEnterDueDate(Utils.castParam(p0, "doClick", 0, "displayEnterDueDate", 0, LinearLayout.class));
  }
}
