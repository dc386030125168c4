/*
 * Plays app launches through SplashActivity and then opens MainTabActivity to test the app-rater
 * prompt, with the rater flag set in Firebase Remote Config before the lazily loaded app starts
 * and cleared afterwards. Each launch is a SplashActivity built with a MAIN intent, set up,
 * destroyed and idled, and the prompt's timing is checked against the number of such launches. The
 * tests follow the prompt from the dialog tagged "Like" through the one tagged "Rate" to a started
 * VIEW intent, check that it shows only on the second of three opens, and check its wording for a
 * member whose child is born.
 */
package com.fenvetix.pregbaby.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.testing.SignedInUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.experimental.LazyApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.App;
import unnamed.ConsentValues;

/**
 * LazyLoad.ON defers building the Application until a test first uses it, so enableRater runs
 * before the app is created.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppRaterDialogFragmentTest {

    /** The rater is on in the fetched remote config (its key has no in-app default), set before the app starts. */
    @Before
    public void enableRater() throws ReflectiveOperationException {
        // Clears any process state left by an earlier test before the flag is set.
        SignedInUser.endProcess();
        FirebaseRemoteConfig.getInstance().setValue("app_rater_enabled", true);
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
        FirebaseRemoteConfig.getInstance().setValue("app_rater_enabled", null);
    }


    /** After two app opens the main screen asks "how are we doing"; "I love it" then "I'll rate it" opens the store page. */
    @Test
    public void secondOpenAsksForARatingAndOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        // Two splash launches, each set up and destroyed, then idled so work they post finishes
        // before the next launch.
        for (int open = 0; open < 2; open++) {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class)).setup().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Built after the second launch, the open on which the prompt is expected.
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment like = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Like");
        assertNotNull(like);
        // Reads the stored rater state from the app component: the seen flag is set and the prompt
        // count is 1 after this one showing.
        ConsentValues prefs = (ConsentValues) App.getAppComponent().providerC.get();
        assertEquals(Boolean.TRUE, prefs.hasSeenAppRater.get());
        assertEquals(1, ((Number) prefs.appRaterPromptCount.get()).intValue());

        // Tapping the Like dialog's secondary button brings up the dialog tagged Rate.
        like.requireView().findViewById(R.id.secondaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Rate");
        assertEquals(activity.getString(R.string.i_will_rate_it),
                ((TextView) rate.requireView().findViewById(R.id.secondaryButton)).getText().toString());
        rate.requireView().findViewById(R.id.secondaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Other activities may have been started during the launches, so the queue is drained
        // until the first VIEW intent; a null result means none was started.
        Intent store = shadowOf(app).getNextStartedActivity();
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) store = shadowOf(app).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("market://details?id=com.fenvetix.pregnancytracker", store.getDataString());
    }

    /** The prompt's rules: not on the first open; on the second; once it was shown, not again on later opens. */
    @Test
    public void promptWaitsForTheSecondOpenAndShowsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        // One slot per open, each true when the Like fragment is present on that open's main
        // screen.
        boolean[] shown = new boolean[3];
        for (int open = 0; open < 3; open++) {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class)).setup().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // The main screen is built and torn down on every pass, so each open gets a new
            // MainTabActivity after the same splash launch the first test uses.
            org.robolectric.android.controller.ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            shown[open] = main.get().getSupportFragmentManager().findFragmentByTag("Like") != null;
            main.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Comparing the printed array shows all three outcomes in one failure message, for example
        // [false, true, true] if the prompt repeats.
        assertEquals("[false, true, false]", java.util.Arrays.toString(shown));
    }

    /** The "how are we doing" prompt of a member whose baby is born speaks to a parent, not to a pregnancy. */
    @Test
    public void parentIsAskedAboutHerBaby() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init();
        // The child's date is 140 days before now, 140 × 86,400,000 ms.
        SignedInUser.store("member-1", SignedInUser.child(501L, System.currentTimeMillis() - 140 * 86_400_000L, true,
                com.fenvetix.pregbaby.api.model.Gender.Unknown, "Bean"));
        for (int open = 0; open < 2; open++) {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class)).setup().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment like = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Like");
        // The expected message is the greeting formatted with the stored member's first name, a
        // space, then the baby-specific text.
        assertEquals(activity.getString(R.string.hi_name, "Ann") + " " + activity.getString(R.string.app_rater_like_message_baby),
                ((TextView) like.requireView().findViewById(R.id.message)).getText().toString());
    }
}
