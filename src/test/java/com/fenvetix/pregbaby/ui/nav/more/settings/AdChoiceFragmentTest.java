package com.fenvetix.pregbaby.ui.nav.more.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H2: Settings' "Tracking preferences" opens the interest-based ads choice; turning it off is kept for the member. */
@RunWith(RobolectricTestRunner.class)
public class AdChoiceFragmentTest {

    @Test
    public void trackingPreferencesTurnInterestBasedAdsOff() {
        PregBabyApplication app = (PregBabyApplication) RuntimeEnvironment.getApplication();
        // A member signed in as the account service's login stores it (restored at the app's start).
        app.getDatastore().saveMember(new Gson().fromJson("{\"payload\":{\"member\":{\"bcMemberId\":7,\"globalAuthId\":\"ads-member\"}}}", BCMember.class));
        app.initDatastore();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.trackingPreferences).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof AdChoiceFragment);
        SwitchCompat interestBased = activity.findViewById(R.id.adSwitch);
        assertTrue("on until the member turns it off", interestBased.isChecked());
        interestBased.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getDatastore().isInterestBasedAdsOn(7));
    }
}
