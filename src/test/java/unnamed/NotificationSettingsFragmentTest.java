/*
 * Exercises the notification settings screen inside SettingsActivity, which chooses what to show
 * from the EXTRA.action extra. One test opens it through the enable link for the Community section
 * and checks that all four community flags are on. Another sets the water reminder time through
 * the time picker and checks the stored time, the scheduled alarm and the row text. A third flips
 * the replies switch and checks both the request a LocalServer receives and the stored flag. The
 * qualifier makes the screen 4000dp tall so the rows are laid out as views that findText can
 * reach.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.os.Looper;

import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** The "enable community notifications" link opens the notification settings and turns the community types on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class NotificationSettingsFragmentTest {

    @Test
    public void enableLinkForCommunityTurnsOnItsNotifications() {
        // As the deep link handler sends it (DetachedDispatchFunction4).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("EXTRA.action", "ACTION.show_notifications_enable")
                .putExtra("EXTRA.section_name", "Community");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AppPreferences prefs = activity.getPrefs();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.fenvetix.pregnancytracker.R.id.fragmentContainer)
                instanceof NotificationSettingsFragment);
        assertTrue(prefs.getNotificationsIsCommunityRepliesEnabled().get(null));
        assertTrue(prefs.getNotificationsIsCommunityReactionsEnabled().get(null));
        assertTrue(prefs.getNotificationsIsCommunityCommentsEnabled().get(null));
        assertTrue(prefs.getNotificationsIsCommunityBookmarksEnabled().get(null));
    }

    @Test
    public void reminderTimeTapAsksForATimeThenKeepsAndSchedulesIt() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default zone is fixed so the stored time and the alarm are checked in one known
        // zone, and restored in finally so other tests keep theirs.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            reminderTimeIsAskedKeptScheduledAndShown();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private void reminderTimeIsAskedKeptScheduledAndShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("EXTRA.action", "ACTION.show_notification_reminders");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View title = ReminderDialogFragmentTest.findText(activity.getWindow().getDecorView(),
                activity.getString(com.fenvetix.pregnancytracker.R.string.settings_notifications__item__title__reminder_water));
        assertNotNull("water reminder row", title);
        // The time view is looked up under the title's parent, so it is the water row's own field
        // and not another row's.
        View time = ((View) title.getParent()).findViewById(com.fenvetix.pregnancytracker.R.id.time);
        assertEquals(View.VISIBLE, time.getVisibility());
        time.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationSettingsFragment screen = (NotificationSettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.fenvetix.pregnancytracker.R.id.fragmentContainer);
        TimePickers.PickerFragment picker = (TimePickers.PickerFragment) screen.getChildFragmentManager()
                .findFragmentByTag("SettingsNotificationsFragment.timePicker");
        assertNotNull("time picker", picker);
        // onTimeSet is called directly with 7:30 and a null view, as the picker reports the chosen
        // time.
        picker.onTimeSet(null, 7, 30);
        shadowOf(Looper.getMainLooper()).idle();

        // The time is kept as milliseconds from midnight: (7 * 60 + 30) * 60000 = 27,000,000.
        assertEquals(Long.valueOf((7 * 60 + 30) * 60_000L), activity.getPrefs().getRemindersWaterTime().get(null));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The earliest scheduled alarm, read back as a Calendar in the default zone, must fall at
        // 7:30.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The row shows the time of day the reminder fires (it showed 2:30 AM in New York).
        String water = activity.getString(com.fenvetix.pregnancytracker.R.string.settings_notifications__item__title__reminder_water);
        java.util.function.Supplier<String> shown = () -> ((android.widget.TextView) ((View) ReminderDialogFragmentTest.findText(
                activity.getWindow().getDecorView(), water).getParent()).findViewById(com.fenvetix.pregnancytracker.R.id.time)).getText().toString();
        // The row text can change after posted work, so the test idles until it starts with 7:30,
        // then asserts with the shown text as the failure message.
        com.fenvetix.pregbaby.testing.TestWork.idleUntil(() -> shown.get().startsWith("7:30"));
        assertTrue(shown.get(), shown.get().startsWith("7:30"));
    }

    /** A community switch the member turns on is kept and reaches the server that posts those notifications. */
    @Test
    public void communitySwitchIsSentToTheServerAndKept() throws Exception {
        // A thread-safe list, since the handler fills it while the test thread reads it.
        java.util.List<com.google.gson.JsonObject> updates = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.fenvetix.localserver.LocalServer server = new com.fenvetix.localserver.LocalServer()
                .handle("UpdatePushNotificationsSettings", v -> {
                    updates.add(v);
                    // The reply echoes the settings back with replies on and the other three off.
                    return com.google.gson.JsonParser.parseString("{\"pushNotificationsUpdateSettings\":{\"__typename\":\"PushNotificationSetting\","
                            + "\"isAndroidRegistered\":true,\"isOnReplyEnabled\":true,\"isOnReactionEnabled\":false,\"isOnPostCommentEnabled\":false,"
                            + "\"isOnBookmarkedPostCommentEnabled\":false}}");
                })
                .start(RuntimeEnvironment.getApplication().getString(com.fenvetix.pregnancytracker.R.string.base_endpoint));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                    .putExtra("EXTRA.action", "ACTION.show_notifications");
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View title = ReminderDialogFragmentTest.findText(activity.getWindow().getDecorView(),
                    activity.getString(com.fenvetix.pregnancytracker.R.string.settings_notifications__item__title__community_replies));
            View toggle = ((View) title.getParent()).findViewById(com.fenvetix.pregnancytracker.R.id.notification_switch);
            toggle.setPressed(true); // a tap presses the switch while its click runs
            toggle.performClick();
            // idleUntil returns once the first request arrives; its result isn't checked, so no
            // request means updates.get(0) throws.
            com.fenvetix.pregbaby.testing.TestWork.idleUntil(() -> !updates.isEmpty());

            // Only the changed field is sent, wrapped in an input object.
            assertEquals("{\"input\":{\"isOnReplyEnabled\":true}}", updates.get(0).toString());
            assertTrue(activity.getPrefs().getNotificationsIsCommunityRepliesEnabled().get(null));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }
}
