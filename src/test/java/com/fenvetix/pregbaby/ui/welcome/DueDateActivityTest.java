/*
 * Drives the due-date screen end to end under Robolectric. It starts the activity with the intent
 * from the companion's newIntent and checks that calculate starts disabled. It then picks a date
 * seventy days back in the date dialog that a tap on the date field opens, and taps calculate. The
 * activity must finish with RESULT_OK and a due-date extra within a day of the picked date plus
 * 280 days. After each UI step the main looper is idled, so posted work runs before the next
 * check.
 */
package com.fenvetix.pregbaby.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.fenvetix.pregnancytracker.R;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user picks the first day of her last period and taps calculate; the caller gets the due date. */
@RunWith(RobolectricTestRunner.class)
public class DueDateActivityTest {

    @Test
    public void calculatesTheDueDateFromTheLastPeriod() {
        Activity activity = Robolectric.buildActivity(DueDateActivity.class,
                DueDateActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Runs the work that setup posted to the main looper, so the button's enabled state is
        // read only after it has settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.calculate).isEnabled());

        activity.findViewById(R.id.dateEditText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records each dialog that is shown, and the latest one is the picker that the
        // tap on the date field opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar lastPeriod = Calendar.getInstance();
        // Seventy days back means the expected due date is 280 − 70 = 210 days from now.
        lastPeriod.add(Calendar.DAY_OF_YEAR, -70);
        picker.updateDate(lastPeriod.get(Calendar.YEAR), lastPeriod.get(Calendar.MONTH), lastPeriod.get(Calendar.DAY_OF_MONTH));
        // Confirming with the positive button hands the date to the activity, which then fills the
        // date field (checked below).
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((TextView) activity.findViewById(R.id.dateEditText)).getText().length() > 0);
        activity.findViewById(R.id.calculate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // -1 comes back if the extra is missing, which would fail the day comparison below.
        long dueDate = shadowOf(activity).getResultIntent().getLongExtra(DueDateActivity.EXTRA_DUE_DATE, -1);
        Calendar expected = (Calendar) lastPeriod.clone();
        expected.add(Calendar.DAY_OF_YEAR, 280);
        // toDays truncates, so any gap under 24 hours counts as zero days, which absorbs the time
        // of day carried in both Calendar values.
        assertEquals(0, TimeUnit.MILLISECONDS.toDays(Math.abs(dueDate - expected.getTimeInMillis())));
    }
}
