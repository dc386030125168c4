/*
 * Shows a member's email and screen name in the profile list. The constructor injects the holder,
 * finds both text views and records the screen name's layout text and colors. refresh then either
 * shows the member's screen name or restores those defaults and turns the label into a link to the
 * create_screen_name_url page.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;

import java.lang.ref.WeakReference;

public class ProfileMemberViewHolder extends RecyclerView.ViewHolder {

	private TextView mScreenName;
	private TextView mEmail;
	private CharSequence mDefaultScreenNameText;
	private ColorStateList mDefaultScreenNameColors;

	public ProfileMemberViewHolder(View itemView) {
		super(itemView);
		PregBabyApplication.getDaggerComponent().inject(this);

        mScreenName = (TextView) itemView.findViewById(R.id.screen_name);
        mEmail = (TextView) itemView.findViewById(R.id.email);
        // Captured before any refresh, so a recycled holder can go back to the layout's own text
        // and colors.
        mDefaultScreenNameText = mScreenName.getText();
        mDefaultScreenNameColors = mScreenName.getTextColors();
    }

    public void refresh(WeakReference<ProfileActivity> parent, MemberViewModel member) {
		// A null member leaves whatever the holder showed before unchanged.
		if (member != null) {
			mEmail.setText(member.getEmailAddress());
			if (!TextUtils.isEmpty(member.getScreenName())) {
				mScreenName.setText(member.getScreenName());
				// Clears a listener that an earlier refresh may have set in the empty-name branch,
				// so a named member's label is not clickable.
				mScreenName.setOnClickListener(null);
				ProfileActivity pa = parent.get();
				if (pa != null) {
					mScreenName.setTextColor(pa.getResources().getColor(R.color.black));
				}
			}
			else {
			    mScreenName.setText(mDefaultScreenNameText);
			    mScreenName.setTextColor(mDefaultScreenNameColors);
			    // The activity is looked up at click time, so a click after it is gone does
			    // nothing.
			    mScreenName.setOnClickListener(v -> {
					ProfileActivity pa = parent.get();
					if (pa != null) {
					    pa.startActivity(WebViewActivity.getLaunchIntent(pa, pa.getResources()
							    .getString(R.string.create_screen_name_url)));
                    }
                });
		    }
		}
	}

	public static ProfileMemberViewHolder build(ViewGroup parent) {
        return new ProfileMemberViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_view_holder_member, parent, false));
    }
}
