package com.fenvetix.pregbaby.ui.nav.home.stagedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregbaby.testing.SignedInUser;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.StageDay;

@RunWith(RobolectricTestRunner.class)
public class StageDetailsActivityTest {

    @After
    public void endProcess() throws ReflectiveOperationException {
        SignedInUser.endProcess();
    }


    /** The week page opened on "Your baby" while the content server can't be reached: the page offers "Try again". */
    @Test
    public void weekPageWithoutServerOffersTryAgain() throws Exception {
        StageDay week = new StageDay("preg20w", "Week 20", 0L, "", "20 weeks", 0L, 140, 20, 2, 20, 280, 140);
        Intent intent = StageDetailsIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                StageDetailsActivity.StageTab.YourBaby, week, null);
        StageDetailsActivity activity = Robolectric.buildActivity(StageDetailsActivity.class, intent).setup().get();
        TextView action = null;
        for (int i = 0; i < 100 && action == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        }
        assertNotNull(action);
        assertEquals(activity.getString(R.string.error_try_again), action.getText().toString());
    }
}
