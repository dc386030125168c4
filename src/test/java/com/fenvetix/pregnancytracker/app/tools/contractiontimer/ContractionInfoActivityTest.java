package com.fenvetix.pregnancytracker.app.tools.contractiontimer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Older contraction timer: the timer's info item opens the info screen under its title. */
@RunWith(RobolectricTestRunner.class)
public class ContractionInfoActivityTest {

    @Test
    public void infoScreenShowsItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // As ContractionTimerFragment's info menu item starts it.
        ContractionInfoActivity activity = Robolectric.buildActivity(ContractionInfoActivity.class,
                new Intent(app, ContractionInfoActivity.class)).setup().get();

        assertEquals(app.getString(R.string.contraction_timer_info_title), activity.getActionBar().getTitle().toString());
    }
}
