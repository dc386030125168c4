/*
 * Main settings list with rows for email settings, notifications, measurement units and the
 * community default. On each resume it reads the notification, unit and birth-club flags from the
 * datastore into the switch and the two value labels, so choices made on the subpages show when
 * this page appears again. Row clicks do one of three things: open the email settings page in a
 * web view, ask the hosting SettingsActivity to swap in a subpage, or flip and persist the
 * notification preference.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.settings;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout mEmailContainer;

    private LinearLayout mNotificationContainer;

    private TextView mMeasurementsValue;

    private LinearLayout mMeasurmentsContainer;

    private LinearLayout mCommunityContainer;

    private TextView mCommunityValue;

    private SwitchCompat mNotificationSwitch;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume, not just when the view is built, also picks up changes made
        // while another activity, such as the web view, was in front.
        setCurrentValues();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PregBabyApplication.getDaggerComponent().inject(this);
        findViews(view);
    }

    private void findViews(View v) {
        mEmailContainer = (LinearLayout) v.findViewById(R.id.email_container);
        mNotificationContainer = (LinearLayout) v.findViewById(R.id.notification_container);
        mCommunityContainer = (LinearLayout) v.findViewById(R.id.community_container);
        mMeasurmentsContainer = (LinearLayout) v.findViewById(R.id.measurements_container);

        mNotificationSwitch = (SwitchCompat) v.findViewById(R.id.notification_switch);
        mMeasurementsValue = (TextView) v.findViewById(R.id.measurements_value);
        mCommunityValue = (TextView) v.findViewById(R.id.community_value);

        mEmailContainer.setOnClickListener(this);
        mNotificationContainer.setOnClickListener(this);
        mCommunityContainer.setOnClickListener(this);
        mMeasurmentsContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes this fragment is hosted by SettingsActivity. The activity reference is
        // only used in the two subpage cases.
        SettingsActivity activity = (SettingsActivity) getActivity();
        switch (v.getId()) {
            case R.id.email_container:
                startActivity(WebViewActivity.getLaunchIntent(getActivity(), getString(R.string.email_settings_url)));
                break;
            case R.id.community_container:
                activity.swapCommunityFragment();
                break;
            case R.id.measurements_container:
                activity.swapMeasurementsFragment();
                break;
            case R.id.notification_container:
                handleNotificationToggle();
                break;
        }
    }

    private void handleNotificationToggle() {
        // The switch is flipped first and its new state is what gets persisted. The hosting
        // BaseActivity then refreshes notifications after that write.
        mNotificationSwitch.toggle();
        datastore.persistNotificationPref(mNotificationSwitch.isChecked());
        ((BaseActivity) getActivity()).refreshNotifications();
    }

    private void setCurrentValues() {
        // Each reference is null-checked, so a resume before injection or before the views are
        // found leaves the page untouched.
        if (datastore != null) {
            if (mNotificationSwitch != null) {
                mNotificationSwitch.setChecked(datastore.getNotificationPref());
            }
            if (mCommunityValue != null) {
                mCommunityValue.setText(getString(datastore.getBirthClubDefault() ? R.string.default_birth_club :
                        R.string.default_community_home));
            }
            if (mMeasurementsValue != null) {
                mMeasurementsValue.setText(getString(datastore.isMeasurementsEnabled() ? R.string.imperial :
                        R.string.metric));
            }
        }
    }
}
