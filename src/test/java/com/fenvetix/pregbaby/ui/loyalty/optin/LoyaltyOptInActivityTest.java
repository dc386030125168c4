package com.fenvetix.pregbaby.ui.loyalty.optin;

import static org.junit.Assert.assertNotNull;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * F7: the member taps "join" on the rewards opt-in; the status check needs the app's server, which is not
 * reachable here: the error is shown and the join button can be tapped again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyOptInActivityTest {

    @Test
    public void joinWithoutTheServerShowsTheErrorAndLetsTheUserRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoyaltyOptInActivity activity = Robolectric.buildActivity(LoyaltyOptInActivity.class,
                new Intent(app, LoyaltyOptInActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View join = activity.findViewById(R.id.continueButton);
        join.performClick();
        TestWork.idleUntil(() -> activity.getSnackbar() != null);
        assertNotNull("error message shown", activity.getSnackbar());
        assertTrue("join can be tapped again", join.isEnabled());
        assertTrue("skip stays available", activity.findViewById(R.id.skipButton).isEnabled());
    }
}
