/*
 * Wraps the preg header row of the profile RecyclerView; build inflates
 * profile_view_holder_preg_header using the parent's own context and leaves attaching to
 * RecyclerView.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;

public class ProfilePregHeaderViewHolder extends RecyclerView.ViewHolder {

  public ProfilePregHeaderViewHolder(View itemView) {
    super(itemView);
  }

    public static ProfilePregHeaderViewHolder build(ViewGroup parent) {
        return new ProfilePregHeaderViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.profile_view_holder_preg_header, parent, false));
    }

}
