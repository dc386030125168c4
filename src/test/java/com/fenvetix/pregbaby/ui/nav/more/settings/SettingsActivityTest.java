/*
 * Exercises the settings screen's appearance, units and home-feed options, each checked against
 * the AppPreferences the activity exposes. The tests flip each option from whatever its current
 * stored value is, so they don't rely on the default. open() builds the activity and idles the
 * looper so the first screen is in place. After each test the process-wide night mode goes back to
 * following the system.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvetix.pregnancytracker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.ThemeMode;

/** Appearance and units, and customise the home feed, in the settings screen the app opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void followSystemAgain() {
        // The default night mode is process-wide: later tests start from the system's.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds and idles in one step, so the settings list is bound before any view is looked up.
     */
    private static SettingsActivity open(Intent intent) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void darkThemeAndOtherUnitsAreStoredAndShown() {
        SettingsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        AppPreferences prefs = activity.getPrefs();

        // The current stored unit decides which radio button to press, so the test always switches
        // to the other unit.
        boolean wasImperial = prefs.isMeasurementsImperial().get(null);
        activity.findViewById(R.id.measurements).performClick();
        idle();
        ((RadioButton) activity.findViewById(wasImperial ? R.id.metric : R.id.imperial)).performClick();
        idle();
        assertEquals(!wasImperial, prefs.isMeasurementsImperial().get(null));

        // Back to the list: the measurements row names the units now stored.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The expected label is the newly chosen unit: the metric label if the units were
        // imperial, otherwise the imperial label.
        String units = activity.getString(wasImperial ? R.string.metric : R.string.imperial);
        String row = ((TextView) activity.findViewById(R.id.measurements)).getText().toString();
        assertTrue(row, row.endsWith(units));

        // The theme applies at once (the screen is recreated in it) and is stored for the next start.
        activity.findViewById(R.id.darkTheme).performClick();
        idle();
        // Dark is stored as the theme mode and also set as AppCompat's default night mode,
        // MODE_NIGHT_YES.
        assertEquals(ThemeMode.Dark, prefs.getNightModeState().get(null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void homeFeedCommunityModuleIsHiddenFromTheFeed() {
        // The action extra opens the settings directly on the home-feed customisation page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("EXTRA.action", "ACTION.show_home_feed_customization");
        SettingsActivity activity = open(intent);
        AppPreferences prefs = activity.getPrefs();

        CompoundButton community = activity.findViewById(R.id.communityShowHomeModule);
        boolean before = prefs.getHomeFeedShowCommunityModule().get(null);
        // The switch first shows the stored value; one click must store the opposite.
        assertEquals(before, community.isChecked());
        community.performClick();
        idle();
        assertEquals(!before, prefs.getHomeFeedShowCommunityModule().get(null));
    }
}
