/*
 * Hosts a React Native screen loaded from a bundled JavaScript asset and feeds it member and child
 * data. onCreate builds the instance manager with the app's packages and passes launch options as
 * initial props: auth token, screen name, timezone, birth club date and pregnancy flag. Once the
 * React context exists, sendAdInfo emits the active child's ad targeting zone and phase to
 * JavaScript as an event. It sends them again whenever an "age_data_updated" local broadcast
 * arrives while the activity is resumed. The instance is destroyed with the activity.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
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

public class ReactNativeActivity extends BaseActivity {

    /**
     * Event name emitted to JavaScript; ZONE and PHASE are the keys of the map it carries.
     */
    public static final String AD_INFO_READY = "adTargetingReady";
    public static final String ZONE = "zone";
    public static final String PHASE = "phase";

    /**
     * Null until the React context finishes initializing, which makes sendAdInfo a no-op before
     * then.
     */
    private ReactContext reactContext;
    private ReactInstanceManager mReactInstanceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ReactRootView reactRootView = new ReactRootView(this);
        // Developer support is off, so the JavaScript comes only from the named asset bundle; the
        // instance starts in the resumed state.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(mApplication)
                .setCurrentActivity(this)
                .setBundleAssetName("community.android.jsbundle")
                .setJSMainModuleName("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(new NavigationPackage())
                .addPackage(new DataUpdatePackage(mApplication))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();

        // The context is created asynchronously, so it is stored here and the first ad info is
        // sent now, because earlier sendAdInfo calls do nothing.
        mReactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                reactContext=context;
                sendAdInfo();
            }
        });

        Bundle startOptions = new Bundle();
        startOptions.putString("LAUNCH_LOCATION", "LOCATION_DRAWER");
        startOptions.putString("MODULE_NAME", getModuleName());
        startOptions.putString("USER_TOKEN", mApplication.getMember().getAuthToken());
        startOptions.putString("SCREEN_NAME", mApplication.getMember().getScreenName());
        startOptions.putString("SSPRAC", mDatastore.getCookieSsprac());
        startOptions.putString("TIMEZONE", TimeZone.getDefault().getID());
        // Defaults ensure both keys are always present in the props, even with no active child.
        String birthClubDate = "";
        boolean isPreg = false;
        if(mApplication.hasActiveChild()) {
            birthClubDate =  mApplication.getMember().getActiveChild().getBirthClubDate();
            isPreg = mApplication.getMember().getActiveChild().isPregnancy();
        }
        startOptions.putString("BIRTH_CLUB", birthClubDate);
        startOptions.putBoolean("IS_PREGNANCY", isPreg);

        // The second argument is the component name the JavaScript bundle must register.
        reactRootView.startReactApplication(mReactInstanceManager, "FenveTixCommunity", startOptions);
        setContentView(reactRootView);
    }
    public void sendAdInfo(){
        // Only emit once the React context exists and the active child has a valid stage
        if (reactContext != null && mApplication.hasActiveChild() && mApplication.getMember().getActiveChild().validStageDay()) {
            WritableMap adInfo = Arguments.createMap();
            ChildViewModel childViewModel = mApplication.getMember().getActiveChild();
            String phase = childViewModel.getPhase().toLowerCase();
            // The first letter of the phase plus the week during pregnancy or the month otherwise;
            // for example, phase "Pregnancy" in week 20 gives "p20" and a zone of "pregnancy/p20/"
            // plus the user stage. The phase must be non-empty for substring to work.
            String phaseAbrv = phase.substring(0,1) + (childViewModel.isPregnancy() ? childViewModel.getWeek() : childViewModel.getMonth());
            String userStage = childViewModel.getUserStage();
            String zone = phase + "/" + phaseAbrv + "/" + userStage;

            adInfo.putString(ZONE, zone);
            adInfo.putString(PHASE, phase);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(AD_INFO_READY, adInfo);
        }
    }
    /**
     * Registered only between onResume and onPause.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "age_data_updated":
                    sendAdInfo();
                    break;
            }
        }
    };
    /**
     * Read from the launching intent's "MODULE_NAME" extra; null if the extra is absent.
     */
    private String getModuleName(){
        return getIntent().getStringExtra("MODULE_NAME");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("age_data_updated"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the React instance this activity created.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
        }
    }
}
