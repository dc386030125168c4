/*
 * Builds the profile list's footer row, whose text view opens the edit_family_url page in a
 * WebViewActivity started from the parent ProfileActivity.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;

import java.lang.ref.WeakReference;

public class ProfileFooterViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Static, so build must store the activity here before the constructor reads it; the last
	 * build call applies to every later holder.
	 */
	private static WeakReference<ProfileActivity> sParentActivity;

	public ProfileFooterViewHolder(View itemView) {
		super(itemView);

		ProfileActivity pa = sParentActivity.get();
		// If the activity has already been collected, the footer is shown with no click listener.
		if (pa != null) {
			itemView.findViewById(R.id.text)
					.setOnClickListener(v -> pa.startActivity(WebViewActivity.getLaunchIntent(
							pa, pa.getResources().getString(R.string.edit_family_url))));
		}
	}

	public static ProfileFooterViewHolder build(WeakReference<ProfileActivity> parent, ViewGroup parentView) {
		sParentActivity = parent;
		return new ProfileFooterViewHolder(LayoutInflater.from(parentView.getContext())
				.inflate(R.layout.profile_view_holder_footer, parentView, false));
	}
}
