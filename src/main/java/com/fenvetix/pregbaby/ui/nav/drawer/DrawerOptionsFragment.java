/*
 * Drives the drawer's options list. onClick routes each button to one action: opening an in-app
 * web page, starting the profile, settings or about screen, sending an app invite, opening the
 * store rating page, composing a feedback email, or confirming logout. The store and email actions
 * use implicit intents and catch ActivityNotFoundException, only printing the stack trace when no
 * app can handle them. Logout signs out through AuthController, cancels calendar notifications,
 * finishes the host activity, opens the welcome screen, tracks the event and refreshes the
 * home-screen widget.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.AnalyticsUtil;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;
import com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity;
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationHelper;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetUtil;
import com.google.android.gms.appinvite.AppInviteInvitation;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * NavigationDrawer options menu
 */
public class DrawerOptionsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the invite flow. Because the fragment itself starts that activity, the
     * result is delivered to this fragment's onActivityResult.
     */
    public static final int REQUEST_INVITE = 200;
    /**
     * Finding either of these two package names counts as the store app being installed.
     */
    private static final String PLAY_STORE_PACKAGE_OLD = "com.google.market";
    private static final String PLAY_STORE_PACKAGE_NEW = "com.android.vending";
    /**
     * This prefix plus an app id forms the URI that opens the store app's details page.
     */
    private static final String MARKET_LINK_PREFIX = "market://details?id=";

    @Inject
    AuthController mAuthController;

    @Inject
    public PregBabyApplication mApplication;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drawer_options, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens before any click listener is set, so the injected fields are in place
        // when a button can fire.
        PregBabyApplication.getDaggerComponent().inject(this);

        view.findViewById(R.id.fenvetix_button).setOnClickListener(this);
        view.findViewById(R.id.community_button).setOnClickListener(this);
        view.findViewById(R.id.faq_button).setOnClickListener(this);
        view.findViewById(R.id.about_button).setOnClickListener(this);
        view.findViewById(R.id.rate_button).setOnClickListener(this);
        view.findViewById(R.id.feedback_button).setOnClickListener(this);
        view.findViewById(R.id.logout_button).setOnClickListener(this);
        view.findViewById(R.id.profile_button).setOnClickListener(this);
        view.findViewById(R.id.settings_button).setOnClickListener(this);
        view.findViewById(R.id.invite_button).setOnClickListener(this);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.debug_panel);
    }

    /**
     * The title is passed along in WebViewActivity's launch intent together with the URL.
     */
    private void openWebView(String url, String title) {
        startActivity(WebViewActivity.getLaunchIntent(getContext(), url, title));
    }

    /**
     * If the store app is installed, the market URI is opened with a fixed app id. Otherwise the
     * web URL is built from a string resource followed by this app's own package name.
     */
    private void openRating() {
        if (googlePlayStoreInstalled()) {
            final Uri marketUri = Uri.parse(MARKET_LINK_PREFIX + "com.fenvetix.pregnancytracker");
            final Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);

            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            final Uri webUri = Uri.parse(getResources().getString(R.string.drawer_feedback_url) + getActivity().getPackageName());
            final Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);

            try {
                startActivity(webIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The positive button logs out, and the negative button only cancels the dialog.
     */
    private void showLogOutDialog() {
        new MaterialDialog.Builder(getActivity())
                .theme(Theme.LIGHT)
                .content(R.string.confirm_logout)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .callback(new MaterialDialog.ButtonCallback() {
                              @Override
                              public void onPositive(MaterialDialog dialog) {
                                  logout();
                              }
                              @Override
                              public void onNegative(MaterialDialog dialog) {
                                  dialog.cancel();
                              }
                          }).build().show();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.profile_button:
                // Started on the activity with request code 456, so the result goes to the
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), ProfileActivity.class), 456);
                return;
            case R.id.settings_button:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return;
            case R.id.fenvetix_button:
                openWebView(getResources().getString(R.string.drawer_baby_center_url), "Drawer | FenveTix");
                return;
            case R.id.community_button:
                openWebView(getResources().getString(R.string.drawer_community_url), "Drawer | Community");
                return;
            case R.id.invite_button:
                sendInvite();
                return;
            case R.id.rate_button:
                openRating();
                return;
            case R.id.about_button:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                return;
            case R.id.faq_button:
                openWebView(getResources().getString(R.string.drawer_faq_url), "Drawer | FAQ");
                return;
            case R.id.feedback_button:
                sendFeedbackEmail();
                return;
            case R.id.logout_button:
                showLogOutDialog();
                return;
            case R.id.debug_panel:
                startActivity(new Intent(getActivity(), DebugPanelActivity.class));
                return;
        }
    }

    /**
     * Builds an invite intent with a title, message and deep link taken from string resources,
     * then starts it for REQUEST_INVITE. The share analytics are sent right after launch, before
     * the invite's result is known.
     */
    private void sendInvite() {
        Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.drawer_share))
                .setMessage(getString(R.string.share_app_text))
                .setDeepLink(Uri.parse(getString(R.string.referral_deep_link)))
                .build();
        startActivityForResult(intent, REQUEST_INVITE);

        Map<String, String> localyticsAttributes = AnalyticsUtil.getLocalyticsShareAttributes("Firebase invite", "Share app", "N/A", "N/A");
        Map<String, Object> omnitureAttributes = AnalyticsUtil.getOmnitureShareAttributes("Firebase invite", "Share app");
        Tracker.sendShareAnalytics(omnitureAttributes, localyticsAttributes, mApplication.getMember(), getActivity());
    }

    /**
     * Returns true at the first matching package name and false when the list has no match,
     * including when it is empty.
     */
    private boolean googlePlayStoreInstalled() {
        List<PackageInfo> packages = getActivity().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(PLAY_STORE_PACKAGE_OLD) ||
                    packageInfo.packageName.equals(PLAY_STORE_PACKAGE_NEW)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ACTION_SENDTO uses the data URI from a string resource as the recipient. The body template
     * is filled with the OS release, the device model and the app's version name and code.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(getString(R.string.feedback_email)));

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_body, Build.VERSION.RELEASE, Build.MODEL, "3.8.1", String.valueOf(53)));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs in order: sign out, cancel the calendar notifications, finish the host activity, open
     * the welcome screen, track the logout, and refresh the widget.
     */
    private void logout() {
        mAuthController.logout();

        /* Ask CalendarNotificationService to only cancel notifications (its job reads "cancel_only" as the String "true") */
        CalendarNotificationHelper.cancelWeeklyCalendarNotifications(getActivity());
        getActivity().finish();

        startActivity(new Intent(getActivity(), WelcomeActivity.class));

        Tracker.init(getActivity(), application.getMember(), "Logout Event", "Omniture", "Localytics")
                .setEvent("MPBT | logOut")
                .setInteractionName("logOut")
                .setLogoutType("User initiated")
                .track();

        HomeScreenWidgetUtil.updateHomeScreenWidget(getActivity());
    }
}
