/*
 * Settings page where the user picks one of two community defaults, birth club or community home,
 * shown as two radio buttons that each sit inside a clickable row. The view is filled from the
 * datastore's birth-club flag. The check listener keeps exactly one button selected and writes the
 * flag whenever a button becomes checked, and row clicks are forwarded to the matching button's
 * toggle.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.settings;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseFragment;

public class CommunityFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

    private LinearLayout mBirthClubContainer;

    private RadioButton mBirthClub;

    private LinearLayout mCommunityContainer;

    private RadioButton mCommunity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PregBabyApplication.getDaggerComponent().inject(this);
        mBirthClub = (RadioButton) view.findViewById(R.id.birth_club);
        mCommunity = (RadioButton) view.findViewById(R.id.community);
        mBirthClubContainer = (LinearLayout) view.findViewById(R.id.birth_club_container);
        mCommunityContainer = (LinearLayout) view.findViewById(R.id.community_container);

        // Listeners are attached before the initial setChecked calls, so setting the stored choice
        // also runs onCheckedChanged, which unchecks the other button and writes the same value
        // back.
        mBirthClub.setOnCheckedChangeListener(this);
        mCommunity.setOnCheckedChangeListener(this);
        mBirthClubContainer.setOnClickListener(this);
        mCommunityContainer.setOnClickListener(this);

        mCommunity.setChecked(!datastore.getBirthClubDefault());
        mBirthClub.setChecked(datastore.getBirthClubDefault());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other button fires this method again with isChecked false, which matches
        // neither branch, so only the newly selected side persists the flag.
        if (buttonView == mBirthClub && isChecked) {
            mCommunity.setChecked(false);
            datastore.persistBirthClubDefault(true);
        } else if (buttonView == mCommunity && isChecked) {
            mBirthClub.setChecked(false);
            datastore.persistBirthClubDefault(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.community_container:
                // RadioButton.toggle does nothing when the button is already checked, so tapping
                // the row of the current choice leaves it unchanged.
                mCommunity.toggle();
                break;
            case R.id.birth_club_container:
                mBirthClub.toggle();
                break;
        }
    }
}
