/*
 * Binds the birth_club_label TextView into the fragment's mBirthClubLabel field and nulls that
 * field on unbind. A layout without that id fails at bind time, and a second unbind throws.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.mBirthClubLabel = Utils.findRequiredViewAsType(source, R.id.birth_club_label, "field 'mBirthClubLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirthClubLabel = null;
  }
}
