/*
 * Follows the water reminder from its dialog to a posted notification. The dialog is shown in a
 * bare AppCompatActivity and sets its show-dialog flag off; its remind-me button starts
 * SettingsActivity with the reminders action. The test builds that activity from the same intent,
 * switches the water reminder on, and takes the alarm that gets scheduled. It then delivers the
 * alarm's saved intent to ReminderAlarmReceiver. TestWork runs the worker on one background
 * thread, so the test polls the notification manager until a notification appears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvetix.pregbaby.reminder.ReminderAlarmReceiver;
import com.fenvetix.pregbaby.testing.TestWork;
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;
import com.fenvetix.pregnancytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/**
 * The water reminder dialog leads to the reminder settings; switching the reminder on sets its
 * daily alarm, and the alarm posts the water notification through the reminder worker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class ReminderDialogFragmentTest {

    /**
     * Runs all tasks queued on the main looper; called after each step whose effects are posted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, without
     * checking visibility; null when none matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void remindMeThenSwitchOnThenTheAlarmPostsTheWaterReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReminderDialogFragment dialog = new ReminderDialogFragment();
        Bundle args = new Bundle();
        args.putString("ARGS.reminderType", ReminderType.Water.name());
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "reminder");
        idle();
        // Showing the dialog once turns its water show-dialog flag to false.
        assertEquals(false, ((ConsentValues) dialog.getPrefs()).remindersWaterShowDialog.get(null));

        dialog.getDialog().findViewById(R.id.remind_me).performClick();
        idle();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("ACTION.show_notification_reminders", settings.getStringExtra("EXTRA.action"));

        // The reminder settings: the user switches the water reminder on.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        idle();
        View title = findText(activity.getWindow().getDecorView(), activity.getString(R.string.settings_notifications__item__title__reminder_water));
        assertNotNull("water reminder row", title);
        // The switch is taken from the title's parent, so it belongs to the water row.
        CompoundButton toggle = ((View) title.getParent()).findViewById(R.id.notification_switch);
        assertFalse(toggle.isChecked());
        // Pressed is set around the click as a real tap would leave it, then cleared.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        idle();
        assertTrue(activity.getPrefs().getNotificationsIsReminderWaterEnabled().get(null));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("daily water alarm", alarm);

        // The reminder worker runs in the background, as on a device.
        TestWork.init(java.util.concurrent.Executors.newSingleThreadExecutor());
        // The alarm goes off: its broadcast reaches the receiver, which queues the reminder worker.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The receiver is called directly with the saved intent of the alarm's PendingIntent, as
        // the broadcast would deliver it.
        new ReminderAlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Up to 100 rounds of idle plus a 50 ms sleep, about five seconds, for the background
        // worker to post.
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            idle();
            Thread.sleep(50);
            posted = shadowOf(notifications).getAllNotifications();
        }
        // Exactly one notification, on the channel keyed for ReminderWater, and that channel must
        // exist in the manager.
        assertEquals(1, posted.size());
        assertEquals(AppUtils5.getNotificationKey(NotificationType.ReminderWater), posted.get(0).getChannelId());
        assertNotNull("its channel exists", notifications.getNotificationChannel(posted.get(0).getChannelId()));
    }
}
