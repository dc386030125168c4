/*
 * Hosts a React Native community screen inside a native tab. onCreateView builds a
 * ReactInstanceManager that loads a bundled JS asset, starts the root view with launch values such
 * as the auth token, screen name, timezone and the active child's birth club date, and stores the
 * React context when it becomes ready, sending ad targeting data at that point. sendChildChanged,
 * called by the tab adapter, emits a childChanged event only when the birth club date differs from
 * the last one sent. onDestroyView destroys the manager and clears the context, which turns later
 * emits into no-ops.
 */
package com.fenvetix.pregbaby.ui.nav.birthclub;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.analytics.AutoPageTracker;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.util.reactutil.DataUpdatePackage;
import com.fenvetix.pregbaby.util.reactutil.NavigationPackage;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;

import java.util.TimeZone;

@TrackPageView(appCategory = "Community")
public class ReactBirthClubFragment extends BaseFragment {

    public static final String ZONE = "AD_INFO_ZONE";
    public static final String PHASE = "AD_INFO_PHASE";
    public static final String KUID = "KUID";
    public static final String AD_INFO_READY = "adTargetingReady";
    /**
     * Null until the instance listener fires and again after onDestroyView; every emit path checks
     * it before use.
     */
    private ReactContext reactContext;
    private ReactInstanceManager reactInstanceManager;
    private static final String CHILD_CHANGED = "childChanged";
    /**
     * Last birth club date given to JS; it starts as "" when there is no active child, so a later
     * real date counts as a change.
     */
    private String birthClubDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // create the view
        ReactRootView mReactRootView = new ReactRootView(getActivity());
        // With developer support off, the JS is loaded from the named asset bundle instead of a
        // development server.
        ReactInstanceManager mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(application)
                .setCurrentActivity(getActivity())
                .setBundleAssetName("community.android.jsbundle")
                .setJSMainModuleName("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(new NavigationPackage())
                .addPackage(new DataUpdatePackage(application))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        reactInstanceManager = mReactInstanceManager;
        // keep the React context once it is ready and send the ad targeting info to it
        mReactInstanceManager.addReactInstanceEventListener(reactContext1 -> {
            reactContext = reactContext1;
            sendAdInfo();
        });


        Bundle params = new Bundle();
        params.putString("LAUNCH_LOCATION", "BIRTH_CLUB");
        params.putString("USER_TOKEN", application.getMember().getAuthToken());
        params.putString("SCREEN_NAME", application.getMember().getScreenName());
        params.putString("SSPRAC", datastore.getCookieSsprac());
        params.putString("TIMEZONE", TimeZone.getDefault().getID());
        // Defaults used when no child is active: an empty date and a non-pregnancy flag.
        birthClubDate = "";
        boolean isPregnancy = false;
        if (application.hasActiveChild()) {
            birthClubDate = application.getMember().getActiveChild().getBirthClubDate();
            isPregnancy = application.getMember().getActiveChild().isPregnancy();
        }
        params.putString("BIRTH_CLUB", birthClubDate);
        params.putBoolean("IS_PREGNANCY", isPregnancy);

        mReactRootView.startReactApplication(mReactInstanceManager, "FenveTixCommunity", params);
        callAutoTrackerOnResume(false);
        return mReactRootView;
    }

    public void sendChildChanged() {
        String newDate = application.getMember().getActiveChild().getBirthClubDate();
        // Returning early while the context is null leaves birthClubDate unchanged, so a later
        // call can still send the new date.
        if (reactContext == null || birthClubDate.equals(newDate)) {
            return;
        }
        birthClubDate = newDate;
        boolean isPregnancy;
        WritableMap params = Arguments.createMap();
        isPregnancy = application.getMember().getActiveChild().isPregnancy();

        params.putString("BIRTH_CLUB", birthClubDate);
        params.putBoolean("IS_PREGNANCY", isPregnancy);
        // Ad targeting is added to the childChanged event only for a valid stage day, the same
        // condition sendAdInfo applies.
        if (application.getMember().getActiveChild().validStageDay()) {
            setAdInfoInMap(params);
        }

        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(CHILD_CHANGED, params);
    }

    public void sendAdInfo() {
        MemberViewModel member = application.getMember();
        if (reactContext == null || !application.hasActiveChild() || !member.getActiveChild().validStageDay()) {
            return;
        }

        WritableMap params = Arguments.createMap();
        setAdInfoInMap(params);

        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(AD_INFO_READY, params);
    }

    private void setAdInfoInMap(WritableMap params) {
        if (application.hasActiveChild()) {
            ChildViewModel child = application.getMember().getActiveChild();

            // Example: phase "Pregnancy", week 20 and stage "t2" give phase "pregnancy",
            // abbreviation "p20" and zone "pregnancy/p20/t2"; a non-pregnancy child uses the month
            // instead of the week, and an empty phase would make substring(0, 1) throw.
            String phase = child.getPhase().toLowerCase();
            String phaseAbrv = phase.substring(0, 1) + (child.isPregnancy()
                    ? child.getWeek()
                    : child.getMonth());
            String userStage = child.getUserStage();

            String zone = phase + "/" + phaseAbrv + "/" + userStage;
            params.putString(ZONE, zone);
            params.putString(PHASE, phase);
            params.putString(KUID, Advertisement.kuidValue);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling after destroy stops a second onDestroyView from destroying the same manager
        // again.
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
        // Clearing the context makes sendChildChanged and sendAdInfo return early until a new view
        // creates a new context.
        reactContext = null;
        super.onDestroyView();
    }

    private void collapseToolbar() {
        Activity activity = getActivity();
        if (activity instanceof MainTabActivity) {
            ((MainTabActivity) activity).collapseAppBar();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can set the visibility hint before the fragment is attached, so the
        // application check avoids a null dereference.
        if (isVisibleToUser && null != application) {
            collapseToolbar();

            AutoPageTracker.trackViews(this, application.getMember(), getContext());
        }
    }

    public String getPageName() {
        // Example: with an active child the name becomes "Community | " followed by that child's
        // birth club date; without one it stays "Community".
        String pageName = "Community";
        if (application.hasActiveChild()) {
            String birthClubDate = application.getMember().getActiveChild().getBirthClubDate();
            pageName += " | " + birthClubDate;
        }
        return pageName;
    }
}
