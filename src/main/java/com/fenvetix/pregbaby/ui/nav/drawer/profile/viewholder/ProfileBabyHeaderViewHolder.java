/*
 * Wraps the baby header row of the profile RecyclerView; build inflates
 * profile_view_holder_baby_header with the given context against the parent without attaching it,
 * leaving RecyclerView to add the view.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;

public class ProfileBabyHeaderViewHolder extends RecyclerView.ViewHolder {

  public ProfileBabyHeaderViewHolder(View itemView) {
    super(itemView);
  }

  public static ProfileBabyHeaderViewHolder build(ViewGroup parent, Context context) {
    return new ProfileBabyHeaderViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.profile_view_holder_baby_header, parent, false));
  }

}
