/*
 * Shows two radio options, birth club and community home, and keeps exactly one checked while
 * saving the choice to the datastore as a boolean default. onViewCreated wires the listeners,
 * restores the saved choice and picks the birth club label from the member's mode.
 * onCheckedChanged enforces the exclusion and persists the choice, and onClick makes a tap on a
 * row act like a tap on its button.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.common.BaseFragment;

public class CommunityFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private RadioButton birthClubButton;
    private RadioButton communityButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before the datastore and application fields are read further down in this
        // method.
        PregBabyApplication.getDaggerComponent().inject(this);

        birthClubButton = view.findViewById(R.id.birth_club);
        communityButton = view.findViewById(R.id.community);

        LinearLayout birthClubContainer = view.findViewById(R.id.birth_club_container);
        LinearLayout communityContainer = view.findViewById(R.id.community_container);

        birthClubButton.setOnCheckedChangeListener(this);
        communityButton.setOnCheckedChangeListener(this);

        birthClubContainer.setOnClickListener(this);
        communityContainer.setOnClickListener(this);

        // Listeners are attached above, so these setChecked calls fire onCheckedChanged and write
        // the stored value back unchanged. With a stored true, the community button stays
        // unchecked and checking the birth club persists true again.
        communityButton.setChecked(!datastore.getBirthClubDefault());
        birthClubButton.setChecked(datastore.getBirthClubDefault());

        TextView birthClubLabel = view.findViewById(R.id.birth_club_label);

        MemberViewModel member = application.getMember();
        // With no member loaded, the label falls back to the birth club string.
        String birthClubStringName = member != null && member.isPreconceptionMode() ? getString(R.string.default_getting_pregnant) : getString(R.string.default_birth_club);
        birthClubLabel.setText(birthClubStringName);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a newly checked button acts here. The listener call for the button unchecked by
        // setChecked(false) matches neither branch, so each choice is persisted once.
        if (buttonView == birthClubButton && isChecked) {
            communityButton.setChecked(false);
            datastore.persistBirthClubDefault(true);
        } else if (buttonView == communityButton && isChecked) {
            birthClubButton.setChecked(false);
            datastore.persistBirthClubDefault(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.birth_club_container) {
            // RadioButton.toggle does nothing on an already checked button, so a row can select
            // its option but never clear it.
            birthClubButton.toggle();
        } else if (v.getId() == R.id.community_container) {
            communityButton.toggle();
        }
    }
}
