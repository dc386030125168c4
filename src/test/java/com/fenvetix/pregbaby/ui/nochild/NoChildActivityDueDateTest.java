/*
 * Opens NoChildActivity and checks that a click on its calculate-due-date text adds a
 * DueDateFragment to the activity's fragment manager.
 */
package com.fenvetix.pregbaby.ui.nochild;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvetix.pregbaby.ui.welcome.DueDateFragment;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoChildActivityDueDateTest {

    /** The no-child screen's "calculate due date" link opens the due date calculator over it. */
    @Test
    public void calculateDueDateLinkOpensTheCalculator() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoChildActivity.class);
        NoChildActivity activity = Robolectric.buildActivity(NoChildActivity.class, intent).setup().get();
        // Idling after setup and again after the click lets posted UI work and the fragment
        // transaction run before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.text_view_calculate_due_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A fragment of that type matches whatever its tag or container.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DueDateFragment));
    }
}
