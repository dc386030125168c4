/*
 * Main settings screen listing notification, community, measurement, email, privacy and ad
 * options. Each row opens a web page, a system settings screen or another settings fragment in the
 * hosting SettingsActivity. Summary texts are refreshed in onResume from the system notification
 * state, the member's mode and the datastore, so they reflect changes made on the screens it
 * opens. A hidden ad debugger row opens a debug menu after six taps.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.databinding.FragmentSettingsBinding;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.AdHelper;
import com.fenvetix.pregbaby.util.DialogUtil;
import com.google.android.gms.ads.MobileAds;

public class SettingsFragment extends BaseFragment {
    private TextView communityValue;
    private TextView measurementsValue;
    private TextView notificationValue;
    private LinearLayout doNotSellInfoContainer;
    private LinearLayout adChoicesContainer;

    private int adDebuggerClickCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View binding gives direct references to the views. The ones updateValues needs later are
        // kept in fields, and the binding itself is not retained.
        FragmentSettingsBinding binding = FragmentSettingsBinding.inflate(inflater, container, false);

        binding.emailContainer.setOnClickListener(this::onEmailSettingsClicked);
        binding.notificationContainer.setOnClickListener(this::onNotificationClicked);
        binding.communityContainer.setOnClickListener(this::onCommunityClicked);
        binding.measurementsContainer.setOnClickListener(this::onMeasurementsClicked);
        binding.doNotSellInfoContainer.setOnClickListener(this::onDoNotSellInfoClicked);
        binding.adChoicesContainer.setOnClickListener(this::onAdChoicesClicked);
        binding.adDebugger.setOnClickListener(this::onAdDebuggerClicked);

        communityValue = binding.communityValue;
        measurementsValue = binding.measurementsValue;
        notificationValue = binding.notificationValue;
        doNotSellInfoContainer = binding.doNotSellInfoContainer;
        adChoicesContainer = binding.adChoicesContainer;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, before onResume, which is the first place the datastore and
        // application fields are read.
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateValues();
    }

    private void onEmailSettingsClicked(View view) {
        startActivity(WebViewActivity.getLaunchIntent(getActivity(), getString(R.string.email_settings_url), "", false));
    }

    private void onCommunityClicked(View view) {
        // The cast assumes SettingsActivity hosts this fragment, and any other host throws
        // ClassCastException on tap.
        SettingsActivity activity = (SettingsActivity)requireActivity();
        activity.swapCommunityFragment();
    }

    private void onMeasurementsClicked(View view) {
        SettingsActivity activity = (SettingsActivity)requireActivity();
        activity.swapMeasurementsFragment();
    }

    private void onDoNotSellInfoClicked(View view) {
        startActivity(WebViewActivity.getLaunchIntent(getActivity(), getString(R.string.do_not_sell_info_url), "", false));
    }

    private void onAdChoicesClicked(View view) {
        SettingsActivity activity = (SettingsActivity)requireActivity();
        activity.swapAdChoiceFragment();
    }

    private void onNotificationClicked(View view) {
        openNotificationSettings();
    }

    private void onAdDebuggerClicked(View view) {
        // The counter lives as long as this fragment instance and is not reset on resume. Taps 1
        // to 5 do nothing, tap 6 resets it to zero and shows the dialog, and tap 12 shows it
        // again.
        adDebuggerClickCount++;
        if(adDebuggerClickCount == 6){
            adDebuggerClickCount = 0;
            // The dialog receives openAdDebugMenu as its listener, so the debug menu opens only
            // through the dialog.
            DialogUtil.getStandardDialog(getContext(), -1, R.string.ad_debugger, R.string.ok, R.string.cancel, this::openAdDebugMenu).show();
        }
    }

    private void updateValues() {
        // sets the notification display value
        boolean isNotificationEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        notificationValue.setText(isNotificationEnabled ? R.string.push_notifications_enabled : R.string.push_notifications_disabled);

        // sets the default display value for Community
        MemberViewModel member = application.getMember();
        int birthClubName = member != null && member.isPreconceptionMode() ? R.string.default_getting_pregnant : R.string.default_birth_club;
        // Example: with the birth club default saved and a member in preconception mode, the
        // summary shows the getting-pregnant string. With the default off, it shows the community
        // home string whatever the mode.
        communityValue.setText(getString(datastore.getBirthClubDefault() ? birthClubName : R.string.default_community_home));

        // sets the measurement display value
        measurementsValue.setText(getString(datastore.isMeasurementsEnabled() ? R.string.imperial : R.string.metric));

        // These rows are only ever made visible here, never hidden. Their starting visibility
        // comes from the layout, and the resource flags decide whether they appear.
        if(getResources().getBoolean(R.bool.show_do_not_sell_my_info)) {
            doNotSellInfoContainer.setVisibility(View.VISIBLE);
        }

        if(getResources().getBoolean(R.bool.ad_choices_feature)) {
            adChoicesContainer.setVisibility(View.VISIBLE);
        }
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Both sets of extras are sent because older Android releases read app_package and
        // app_uid, while newer ones read EXTRA_APP_PACKAGE.
        intent.putExtra("app_package", requireContext().getPackageName());
        intent.putExtra("app_uid", requireContext().getApplicationInfo().uid);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());

        startActivity(intent);
    }

    private void openAdDebugMenu(DialogInterface dialog, int which){
        // The ads SDK is initialized before the debug menu opens for the ad unit that AdHelper
        // returns for this context.
        MobileAds.initialize(requireContext());
        MobileAds.openDebugMenu(requireContext(), AdHelper.getAdUnit(requireContext()));
    }
}
