package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvetix.pregbaby.testing.SignedInUser;
import com.fenvetix.pregbaby.testing.TestWork;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.App;
import unnamed.AppPreferences;

/**
 * Coming back to the Home tab from another screen asks for an interstitial (the ad stand-in has no fill) once
 * the remote config's hours have passed since the last one (or the install) and the member has had more app sessions
 * than its minimum: the request's time is kept and the session count starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityInterstitialTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }

    @Test
    public void returningHomeRequestsAnInterstitialByTheRemoteConfigsRules() throws Exception {
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        rc.setValue("tab_interstitial_enabled", true);
        rc.setValue("tab_interstitial_hours_interval", 1);
        rc.setValue("tab_interstitial_min_sessions", 2);
        TestWork.init();
        SignedInUser.storeExpecting("ads-member", 140);
        SignedInUser.startApp();
        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AppPreferences prefs = (AppPreferences) App.getAppComponent().providerC.get();

        // A new install starts the interval: within its first hour nothing is asked, whatever the sessions.
        long installed = prefs.getAdsInterstitialShownTimestamp().get();
        prefs.getAdsInterstitialUserSessions().set(3);
        returnTo(home);
        assertEquals(installed, (long) prefs.getAdsInterstitialShownTimestamp().get());
        assertEquals(3, (int) prefs.getAdsInterstitialUserSessions().get());

        // Two hours on, two sessions (each background trip counts one) are not more than the minimum.
        long twoHoursAgo = System.currentTimeMillis() - 2 * 3_600_000L;
        prefs.getAdsInterstitialShownTimestamp().set(twoHoursAgo);
        prefs.getAdsInterstitialUserSessions().set(2);
        returnTo(home);
        assertEquals(twoHoursAgo, (long) prefs.getAdsInterstitialShownTimestamp().get());

        // A third session: the interstitial is asked for, its time kept and the count started again.
        prefs.getAdsInterstitialUserSessions().set(3);
        long before = System.currentTimeMillis();
        returnTo(home);
        assertTrue(prefs.getAdsInterstitialShownTimestamp().get() >= before);
        assertEquals(0, (int) prefs.getAdsInterstitialUserSessions().get());
    }

    /** Another screen of the app covered Home and was closed (the app stayed in the foreground). */
    private static void returnTo(ActivityController<MainTabActivity> home) {
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
