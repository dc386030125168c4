/*
 * Finds the screen name, email and profile picture views in a member row, assigns them to the
 * holder's fields, and clears them again on unbind. Each lookup is required, so a layout lacking
 * one of these ids fails at bind time with a message naming the field.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregnancytracker.R;

public class ProfileMemberViewHolder_ViewBinding implements Unbinder {
  private ProfileMemberViewHolder target;

  public ProfileMemberViewHolder_ViewBinding(ProfileMemberViewHolder target, View source) {
    this.target = target;

    target.mScreenName = Utils.findRequiredViewAsType(source, R.id.screen_name, "field 'mScreenName'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, com.google.firebase.icing.R.id.email, "field 'mEmail'", TextView.class);
    target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfilePic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ProfileMemberViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenName = null;
    target.mEmail = null;
    target.mProfilePic = null;
  }
}
