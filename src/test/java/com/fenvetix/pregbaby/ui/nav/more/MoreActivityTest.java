/*
 * Opens the More screen with a plain intent, then taps the settings, about and profile rows in
 * turn. After each tap, getNextStartedActivity consumes the intent started and checks that it
 * targets the matching screen. Because each intent is consumed, each check sees only the start
 * caused by the tap just made.
 */
package com.fenvetix.pregbaby.ui.nav.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;
import com.fenvetix.pregbaby.ui.profile.ProfileActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More tab's rows open their screens (the profile row opens My profile). */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void settingsAndAboutRowsOpenTheirScreens() {
        // As the main tabs' More tab opens it.
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
        // Idling runs pending main-thread work before the rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.settings_button).performClick();
        // A null intent would mean the tap started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.about_button).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.profile_button).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
